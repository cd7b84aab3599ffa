/*
 * Holds three integer counts, one each for tna, hotels and flights.
 */
package com.telretec.triple.api.model.response

data class UserReservationsCount(

    val tna: Int,

    val hotels: Int,

    val flights: Int
)
