package com.telretec.triple.integration.firebase.model

import com.telretec.triple.api.model.response.Trip
import java.io.Serializable
import sl.c_2

class DocumentHistoryCardStatus(
    @c_2("tripStatus")
    private val tripStatusStr: String,
    @c_2("showCard")
    val showCard: Boolean,
    @c_2("cardPosition")
    val cardPosition: Int
) : Serializable {

    /**
     * Converted anew on every read and never cached; unknown names are left to
     * Trip.TripStatus.fromName.
     */
    val tripStatus: Trip.TripStatus
        get() {
            return Trip.TripStatus.fromName(tripStatusStr)
        }
}
