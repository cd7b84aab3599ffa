/*
 * Suspend access to object rows keyed by objectId: single and batch insert, lookup, update, delete
 * and counts. insertObjects returns one Long array for the whole list.
 */
package app.dao

import app.entity.ScrapEntity

interface ObjectDao {
    suspend fun insertObjects(entities: List<ScrapEntity>): Array<Long>

    suspend fun findObject(objectId: String): ScrapEntity?

    suspend fun countByObjectId(objectId: String): Int

    suspend fun insertObjectEntity(entity: ScrapEntity): Long

    suspend fun countObjects(): Int

    suspend fun updateObject(entity: ScrapEntity)

    suspend fun deleteObject(objectId: String)
}
