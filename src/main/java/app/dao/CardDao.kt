package app.dao

import app.entity.FenvoRiaOptionEntity
import kotlinx.coroutines.flow.Flow

interface CardDao {
    /**
     * This is not suspend; each Flow emission is the matching entity, or null when no row matches.
     */
    fun observeCards(tripId: String, cardType: String, name: String): Flow<FenvoRiaOptionEntity?>

    suspend fun countCards(tripId: String, cardType: String, name: String): Int

    suspend fun insertCard(entity: FenvoRiaOptionEntity): Long
}
