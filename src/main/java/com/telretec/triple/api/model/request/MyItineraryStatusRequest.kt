/*
 * Holds trip ids, empty by default, in a data class.
 */
package com.telretec.triple.api.model.request

data class MyItineraryStatusRequest (

    val tripIds: List<String> = emptyList()

)
