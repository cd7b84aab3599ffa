/*
 * Describes one serializable plan entry for a day, with optional content, memo, hotel, custom POI,
 * flight, booking and product data. Gson accepts both myHotelId and myhotelId as the hotel id key.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Plan(
    val type: PlanType?,
    val id: Long,
    val day: Int,
    val content: HasReview<POI>?,
    val memo: String?,
    val tripPlanImageViews: List<LegacyAttachment>?,
    @SerializedName(value = "myHotelId", alternate = ["myhotelId"])
    val myHotelId: String?,
    val customPoiId: String?,
    val flightSchedule: FlightSchedule?,
    val orderId: String?,
    val bookingInfo: BookingInfo?,
    val customPoiHasCategory: Boolean?,
    val time: String?,
    val tnaProduct: Product?
) : Serializable {

    /**
     * A FLIGHT plan takes its attachments from flightSchedule and ignores tripPlanImageViews. Any
     * other type, including a null type, uses tripPlanImageViews. A missing source gives an empty
     * list, so callers never get null.
     */
    val attachments: List<LegacyAttachment>
        get() {
            return if (type == PlanType.FLIGHT) {
                flightSchedule?.attachments ?: emptyList()
            } else {
                tripPlanImageViews ?: emptyList()
            }
        }
}
