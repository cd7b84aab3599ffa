/*
 * Serializable launch arguments that identify a trip plan item by its type and id, together with
 * its order id and plan date.
 */
package com.telretec.triple.view

import com.telretec.triple.api.model.request.TripPlanItemType
import java.io.Serializable
import java.time.LocalDate

data class AddTripPlanReservationLaunchState(
    val itemType: TripPlanItemType,
    val itemId: String,
    val orderId: String,
    val planDate: LocalDate,
) : Serializable
