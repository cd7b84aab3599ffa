/*
 * Suspend access to link rows for a trip and geotag: a list read, an insert returning Long and an
 * update returning Int.
 */
package app.dao

import app.entity.SearchPoiHistoryEntity

interface GeotagLinkDao {
    suspend fun getGeotagLinks(tripId: String, geotagId: String): List<SearchPoiHistoryEntity>

    suspend fun insertLink(entity: SearchPoiHistoryEntity): Long

    suspend fun updateLink(entity: SearchPoiHistoryEntity): Int
}
