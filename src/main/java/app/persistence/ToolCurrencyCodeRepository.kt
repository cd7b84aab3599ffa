/*
 * Reads and writes the base and target currency codes stored for each trip and geotag id pair
 * through GeotagDao. save reads the current row first and then inserts or updates it. Both methods
 * log any thrown error with Timber.i instead of passing it to the caller.
 */
package app.persistence

import app.dao.GeotagDao
import app.entity.ToolCurrencyCodeEntity
import timber.log.Timber
import java.util.Date

class ToolCurrencyCodeRepository(private val dao: GeotagDao) {

    suspend fun find(tripId: String, geotagId: String): ToolCurrencyCodeEntity? {
        // Any failure is passed to Timber.i and returned as null, the same as no row.
        return try { dao.findGeotag(tripId, geotagId) } catch (e: Throwable) { Timber.i(e); null }
    }

    suspend fun save(tripId: String,
                     geotagId: String,
                     baseCurrencyCode: String,
                     targetCurrencyCode: String) {
        try {
            val r = dao.findGeotag(tripId, geotagId)
            // No row exists for this pair yet, so a new entity is inserted with the given codes.
            if (r == null) {
                dao.insertGeotag(ToolCurrencyCodeEntity(tripId, geotagId, baseCurrencyCode, targetCurrencyCode))
            } else if (r.baseCurrencyCode != baseCurrencyCode ||
                r.targetCurrencyCode != targetCurrencyCode) {
                // The row is updated only when a code differs, and updatedAt is set to the current
                // time; equal codes cause no write.
                dao.updateGeotag(r.copy(
                    baseCurrencyCode = baseCurrencyCode,
                    targetCurrencyCode = targetCurrencyCode,
                    updatedAt = Date()))
            }
        } catch (e: Throwable) { Timber.i(e) }
    }
}
