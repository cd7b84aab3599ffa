/*
 * Sealed trip events; each subclass fixes its Kind, and Added and Changed also carry the expected
 * default trip id.
 */
package app.event3

import com.telretec.triple.api.model.response.Trip

/**
 * Wrapper always gets null; trips sit in subclass fields.
 */
sealed class TripEvent(open val kind: Kind) : Wrapper<Trip>(null) {

    data class Added(val trip: Trip, val expectedDefaultTripId: String?) : TripEvent(Kind.ADDED)

    data class Joined(val trip: Trip) : TripEvent(Kind.JOINED)

    data class Changed(val trip: Trip, val expectedDefaultTripId: String?) : TripEvent(Kind.CHANGED)

    data class Deleted(val deletedTripId: String) : TripEvent(Kind.DELETED)

    enum class Kind {
        ADDED,
        DELETED,
        CHANGED,
        JOINED
    }
}
