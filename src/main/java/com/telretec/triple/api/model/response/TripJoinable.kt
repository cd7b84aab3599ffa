/*
 * Describes a joinable trip with its host; nullable fields get null-safe accessors.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripJoinable(val message: String?,
                        val host: User,
                        val trip: Trip,
                        val tripExist: Boolean?,
                        val existTripSchedules: List<String>?,
                        ): Serializable {

    /**
     * One schedule per line; a null list yields an empty string.
     */
    val existTripSchedulesString: String
        get() = existTripSchedules?.joinToString("\n") ?: ""

    /**
     * Null counts as false.
     */
    fun isTripExists(): Boolean {
        return tripExist ?: false
    }

}
