/*
 * Reads and writes one language-code row per trip and geotag pair through the image DAO. Every DAO
 * failure is caught and logged at info level, so neither method throws to its callers.
 */
package app.persistence

import app.dao.GeotagImageDao
import app.entity.ToolLanguageCodeEntity
import java.util.Date
import timber.log.Timber

class ToolLanguageCodeRepository(private val dao: GeotagImageDao) {
    suspend fun find(tripId: String, geotagId: String): ToolLanguageCodeEntity? {
        // A null result means either that no row exists or that the lookup threw; callers cannot
        // tell these apart.
        return try {
            dao.findImage(tripId, geotagId)
        } catch (e: Throwable) {
            Timber.i(e)
            null
        }
    }

    // Inserts a new row, or updates the stored one only when the language code changed.
    suspend fun save(tripId: String, geotagId: String, languageCode: String) {
        try {
            val entity = dao.findImage(tripId, geotagId)

            if (entity == null) {
                dao.insertImage(ToolLanguageCodeEntity(tripId = tripId, geotagId = geotagId, languageCode = languageCode))
            } else if (entity.languageCode != languageCode) {
                // The copy keeps every other field of the stored entity and stamps updatedAt with
                // the current time.
                dao.updateImage(entity.copy(languageCode = languageCode, updatedAt = Date()))
            }
        } catch (e: Throwable) {
            Timber.i(e)
        }
    }
}
