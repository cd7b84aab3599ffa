/*
 * Feed entry kinds; Gson reads JSON "review" and "itinerary" into these constants.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class ContentFeedType(val value: String) {

    @SerializedName("review")
    REVIEW("review"),

    @SerializedName("itinerary")
    ITINERARY("itinerary")
}
