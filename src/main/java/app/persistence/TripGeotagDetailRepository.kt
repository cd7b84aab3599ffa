/*
 * Passes SearchPoiHistoryEntity links to GeotagLinkDao for insert, update, and lookup by trip and
 * geotag id.
 */
package app.persistence

import app.dao.GeotagLinkDao
import app.entity.SearchPoiHistoryEntity

class TripGeotagDetailRepository(private val dao: GeotagLinkDao) {

  suspend fun update(link: SearchPoiHistoryEntity): Int =
    dao.updateLink(link)

  /**
   * A null id is sent to the query as an empty string.
   */
  suspend fun findByTripAndGeotag(tripId: String?, geotagId: String?): List<SearchPoiHistoryEntity> =
    dao.getGeotagLinks(tripId ?: "", geotagId ?: "")

  suspend fun insert(link: SearchPoiHistoryEntity): Long =
    dao.insertLink(link)
}
