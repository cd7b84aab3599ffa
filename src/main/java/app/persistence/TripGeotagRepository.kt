/*
 * Passes SearchHistoryEntity notes to NoteDao for insert, update, lookup by trip and geotag id,
 * and counting the notes that match a query.
 */
package app.persistence

import app.dao.NoteDao
import app.entity.SearchHistoryEntity

class TripGeotagRepository(private val dao: NoteDao) {

  /**
   * A null trip or geotag id is sent as an empty string, and query is passed through unchanged.
   */
  suspend fun countByQuery(tripId: String?, geotagId: String?, query: String): Int =
    dao.countNotesMatching(tripId ?: "", geotagId ?: "", query)

  suspend fun update(note: SearchHistoryEntity): Int =
    dao.updateNote(note)

  suspend fun findByTripAndGeotag(tripId: String?, geotagId: String?): List<SearchHistoryEntity> =
    dao.getGeotagNotes(tripId ?: "", geotagId ?: "")

  suspend fun insert(note: SearchHistoryEntity): Long =
    dao.insertNote(note)
}
