/*
 * Describes one entry to add to a trip plan, built from nullable fields that all default to null.
 * Each companion factory fills only the fields of one entry kind: a place by content id, an
 * existing custom place, a new custom place, a memo with photos, a hotel or a time.
 */
package com.telretec.triple.api.model.request

import com.google.gson.annotations.SerializedName

class TripPlanRequest (
    val contentId: String? = null,
    val memo: String? = null,
    val myHotelId: String? = null,
    val attachments: List<String>? = null,
    val customPoiId: String? = null,
    @SerializedName(value = "customPoiRequest")
    val customPoi: CustomPoi? = null,
    val time: String? = null
) {
    companion object {

        @JvmStatic
        fun createPOI(poiId: String): TripPlanRequest {
            return TripPlanRequest(contentId = poiId)
        }

        @JvmStatic
        fun createCustomPoi(customPoiId: String): TripPlanRequest {
            return TripPlanRequest(customPoiId = customPoiId)
        }

        @JvmStatic
        fun createNewCustomPoi(customPoi: CustomPoi): TripPlanRequest {
            return TripPlanRequest(customPoi = customPoi)
        }

        @JvmStatic
        fun createMemo(memo: String, photoIds: List<String>?): TripPlanRequest {
            // Photo ids are sent as the attachments field.
            return TripPlanRequest(memo = memo, attachments = photoIds)
        }

        @JvmStatic
        fun createMyHotel(myHotelId: String?): TripPlanRequest {
            // A null id gives a request with every field null.
            return TripPlanRequest(myHotelId = myHotelId)
        }

        @JvmStatic
        fun createTime(time: String?): TripPlanRequest {
            return TripPlanRequest(time = time)
        }
    }
}
