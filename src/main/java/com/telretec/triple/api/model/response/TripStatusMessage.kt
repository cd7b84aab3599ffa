/*
 * Pairs a trip ID with a status message string, both non-null.
 */
package com.telretec.triple.api.model.response

data class TripStatusMessage(
    val tripId: String,
    val statusMessage: String
)
