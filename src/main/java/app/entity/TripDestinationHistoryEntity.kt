package app.entity

import java.util.Date

/**
 * The destination (geotag) last shown for a trip; one row per trip.
 */
data class TripDestinationHistoryEntity(
    val tripId: String,
    val currentGeotagId: String,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
)
