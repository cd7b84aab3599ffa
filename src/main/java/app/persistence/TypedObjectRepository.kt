/*
 * Forwards updates, inserts and type-plus-id lookups of AutosaveContentEntity rows to TripItemDao
 * and returns the DAO's results unchanged.
 */
package app.persistence

import app.dao.TripItemDao
import app.entity.AutosaveContentEntity

class TypedObjectRepository(private val dao: TripItemDao) {

    suspend fun update(entity: AutosaveContentEntity): Int = dao.updateItem(entity)

    suspend fun findByTypeAndId(type: String, objectId: String): AutosaveContentEntity? = dao.findByTypeAndId(type, objectId)

    suspend fun insert(entity: AutosaveContentEntity): Long = dao.insertItem(entity)
}
