package app.entity

import java.util.Date

/**
 * One weather spot code per trip and geotag.
 */
data class ToolWeatherSpotEntity(
    val tripId: String,
    val geotagId: String,
    val spotCode: String,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
)
