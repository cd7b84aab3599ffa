/*
 * Keeps one row per trip that records which geotag is current, through the trip summary DAO. save
 * reads the row first, then inserts or updates it. Each method catches and logs any DAO throwable
 * at info level.
 */
package app.persistence

import app.dao.TripSummaryDao
import app.entity.TripDestinationHistoryEntity
import java.util.Date
import timber.log.Timber

class TripDestinationHistoryRepository(private val dao: TripSummaryDao) {
    suspend fun delete(tripId: String) {
        try {
            dao.countSummaries(tripId)
        } catch (e: Throwable) {
            Timber.i(e)
        }
    }

    suspend fun find(tripId: String): TripDestinationHistoryEntity? {
        // Returns null both when no summary exists and when the lookup threw.
        return try {
            dao.findTripSummary(tripId)
        } catch (e: Throwable) {
            Timber.i(e)
            null
        }
    }

    // Inserts a new row, or updates the stored one only when the geotag changed.
    suspend fun save(tripId: String, geotagId: String) {
        try {
            val summary = dao.findTripSummary(tripId)

            if (summary == null) {
                dao.insertTripSummary(TripDestinationHistoryEntity(tripId = tripId, currentGeotagId = geotagId))
            } else if (summary.currentGeotagId != geotagId) {
                // Saving the same geotag again writes nothing, so updatedAt keeps the time of the
                // last real change.
                dao.updateTripSummary(summary.copy(currentGeotagId = geotagId, updatedAt = Date()))
            }
        } catch (e: Throwable) {
            Timber.i(e)
        }
    }
}
