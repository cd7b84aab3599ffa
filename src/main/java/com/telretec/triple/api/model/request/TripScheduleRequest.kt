/*
 * Carries a trip's start and end dates with their timezone.
 */
package com.telretec.triple.api.model.request

data class TripScheduleRequest(
    val startDate: String,
    val endDate: String,
    val timezone: String
)
