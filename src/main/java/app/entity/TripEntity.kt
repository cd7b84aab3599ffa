package app.entity

import java.time.LocalDate

/**
 * A saved trip: its id, zone (typeId), region and dates.
 */
data class TripEntity(
    val tripId: String,
    val typeId: String?,
    val regionId: String?,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
)
