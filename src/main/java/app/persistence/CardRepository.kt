/*
 * Wraps CardDao for FenvoRiaOptionEntity rows keyed by trip id, card type and name, and forwards
 * inserts and a Flow that emits the matching card or null.
 */
package app.persistence

import app.dao.CardDao
import app.entity.FenvoRiaOptionEntity

class CardRepository(private val dao: CardDao) {

    suspend fun insert(entity: FenvoRiaOptionEntity): Long = dao.insertCard(entity)

    suspend fun delete(tripId: String, cardType: String, name: String): Int =
        dao.countCards(tripId, cardType, name)

    fun observe(tripId: String, cardType: String, name: String): kotlinx.coroutines.flow.Flow<FenvoRiaOptionEntity?> =
        dao.observeCards(tripId, cardType, name)
}
