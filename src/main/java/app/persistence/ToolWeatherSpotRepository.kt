/*
 * Stores one weather spot code per trip and geotag pair via the media DAO. Saves look the row up
 * first and then insert or update it. Any throwable from the DAO is logged at info level and
 * swallowed rather than rethrown.
 */
package app.persistence

import app.dao.GeotagMediaDao
import app.entity.ToolWeatherSpotEntity
import java.util.Date
import timber.log.Timber

class ToolWeatherSpotRepository(private val dao: GeotagMediaDao) {
    suspend fun find(tripId: String, geotagId: String): ToolWeatherSpotEntity? {
        return try {
            dao.findMedia(tripId, geotagId)
        } catch (e: Throwable) {
            Timber.i(e)
            null
        }
    }

    // Inserts a new row, or updates the stored one only when the spot code changed.
    suspend fun save(tripId: String, geotagId: String, spotCode: String) {
        try {
            val entity = dao.findMedia(tripId, geotagId)

            if (entity == null) {
                dao.insertMedia(ToolWeatherSpotEntity(tripId = tripId, geotagId = geotagId, spotCode = spotCode))
            } else if (entity.spotCode != spotCode) {
                // Only spotCode and updatedAt change; every other field of the stored entity is
                // carried over by the copy.
                dao.updateMedia(entity.copy(spotCode = spotCode, updatedAt = Date()))
            }
        } catch (e: Throwable) {
            Timber.i(e)
        }
    }
}
