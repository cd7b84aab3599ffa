/*
 * Suspend access to note rows for a trip and geotag: list, insert, update, and a count of notes
 * matching a query string.
 */
package app.dao

import app.entity.SearchHistoryEntity

interface NoteDao {
    suspend fun getGeotagNotes(tripId: String, geotagId: String): List<SearchHistoryEntity>

    suspend fun insertNote(entity: SearchHistoryEntity): Long

    suspend fun updateNote(entity: SearchHistoryEntity): Int

    suspend fun countNotesMatching(tripId: String, geotagId: String, query: String): Int
}
