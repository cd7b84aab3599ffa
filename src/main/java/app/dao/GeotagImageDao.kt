/*
 * Suspend find, insert and update for geotag image rows looked up by trip and geotag id.
 */
package app.dao

import app.entity.ToolLanguageCodeEntity

interface GeotagImageDao {
    suspend fun findImage(tripId: String, geotagId: String): ToolLanguageCodeEntity?

    suspend fun insertImage(entity: ToolLanguageCodeEntity)

    suspend fun updateImage(entity: ToolLanguageCodeEntity)
}
