/*
 * Enumerates the four kinds of change a Modification can record.
 */
package com.telretec.triple.api.model.response.trip.plans

enum class ModificationType {
    DESTINATION,
    SCHEDULE,
    PLAN,
    TRIP_TITLE
}
