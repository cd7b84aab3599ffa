/*
 * Gson-mapped setting that says whether to show a document history card, and at which position,
 * for one trip status; the status is kept as the raw JSON string.
 */
package com.telretec.triple.integration.firebase.model

import com.telretec.triple.api.model.response.Trip
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DocumentHistoryCardStatus(
    @SerializedName("tripStatus")
    private val tripStatusStr: String,
    @SerializedName("showCard")
    val showCard: Boolean,
    @SerializedName("cardPosition")
    val cardPosition: Int
) : Serializable {

    /**
     * Runs the conversion through Trip.TripStatus.fromName on every read; the result is not
     * cached.
     */
    val tripStatus: Trip.TripStatus
        get() {
            return Trip.TripStatus.fromName(tripStatusStr)
        }
}
