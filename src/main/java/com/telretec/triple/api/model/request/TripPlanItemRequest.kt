/*
 * Identifies one plan item by its type and content id, with an optional booking id; it is
 * Serializable.
 */
package com.telretec.triple.api.model.request

import java.io.Serializable

data class TripPlanItemRequest(
    val type: TripPlanItemType,
    val contentId: String,
    val bookingId: String? = null
) : Serializable
