/*
 * Suspend find, insert and update for geotag rows looked up by trip and geotag id.
 */
package app.dao

import app.entity.ToolCurrencyCodeEntity

interface GeotagDao {
    suspend fun findGeotag(tripId: String, geotagId: String): ToolCurrencyCodeEntity?

    suspend fun insertGeotag(entity: ToolCurrencyCodeEntity)

    suspend fun updateGeotag(entity: ToolCurrencyCodeEntity)
}
