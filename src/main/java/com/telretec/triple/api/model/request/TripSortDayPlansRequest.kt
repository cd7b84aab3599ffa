/*
 * Sends plan ids in the order the plans should take.
 */
package com.telretec.triple.api.model.request

data class TripSortDayPlansRequest(
    val planIds: List<String>
)
