/*
 * Holds just one trip id, as a data class with value equality.
 */
package com.telretec.triple.api.model.request

data class ItineraryCreateRequest (

    val tripId: String
    
)
