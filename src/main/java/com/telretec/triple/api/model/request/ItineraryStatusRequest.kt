/*
 * Wraps a list of ids, empty by default, in a data class.
 */
package com.telretec.triple.api.model.request

data class ItineraryStatusRequest (

    val ids: List<String> = emptyList()

)
