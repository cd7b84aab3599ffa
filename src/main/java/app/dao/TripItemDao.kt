/*
 * Suspend insert and update of trip item rows, plus lookup of one row by type and object id.
 */
package app.dao

import app.entity.AutosaveContentEntity

interface TripItemDao {
    suspend fun insertItem(entity: AutosaveContentEntity): Long

    suspend fun updateItem(entity: AutosaveContentEntity): Int

    suspend fun findByTypeAndId(type: String, objectId: String): AutosaveContentEntity?
}
