/*
 * Carries the new title to set on a trip.
 */
package com.telretec.triple.api.model.request

data class TripTitleRequest(
    val tripTitle: String
)
