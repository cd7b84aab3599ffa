/*
 * Suspend find, insert and update for geotag media rows looked up by trip and geotag id.
 */
package app.dao

import app.entity.ToolWeatherSpotEntity

interface GeotagMediaDao {
    suspend fun findMedia(tripId: String, geotagId: String): ToolWeatherSpotEntity?

    suspend fun insertMedia(entity: ToolWeatherSpotEntity)

    suspend fun updateMedia(entity: ToolWeatherSpotEntity)
}
