/*
 * Maps ScrapEntry values to ScrapEntity rows and passes them to ObjectDao, running the insert,
 * update and deleteById calls on Dispatchers.IO. Two lookups report whether an object id has a
 * stored row and whether that row has a comment.
 */
package app.persistence

import app.dao.ObjectDao
import app.entity.ScrapEntity
import app.database.ScrapEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrapRepository(private val dao: ObjectDao) {

    /**
     * Only objectId and hasComment reach the entity, so any other ScrapEntry fields are not
     * stored.
     */
    suspend fun insert(scrap: ScrapEntry): Long =
        withContext(Dispatchers.IO) {
            dao.insertObjectEntity(ScrapEntity(objectId = scrap.id, hasComment = scrap.hasComment))
        }

    suspend fun insertAll(scraps: List<ScrapEntry>): Array<Long> =
        withContext(Dispatchers.IO) {
            // Each entry becomes one entity in list order, and the array returned by insertObjects
            // is handed back unchanged.
            dao.insertObjects(scraps.map { ScrapEntity(objectId = it.id, hasComment = it.hasComment) })
        }

    suspend fun update(scrap: ScrapEntry): Unit =
        withContext(Dispatchers.IO) {
            dao.updateObject(ScrapEntity(objectId = scrap.id, hasComment = scrap.hasComment))
        }

    suspend fun deleteById(objectId: String): Unit =
        withContext(Dispatchers.IO) { dao.deleteObject(objectId) }

    suspend fun deleteAll(): Int =
        withContext(Dispatchers.IO) { dao.countObjects() }

    /**
     * True when countByObjectId reports at least one row; zero means the id is not stored.
     */
    suspend fun isScraped(objectId: String): Boolean =
        dao.countByObjectId(objectId) > 0

    /**
     * A missing row and a row whose hasComment is false both give false.
     */
    suspend fun hasMemo(objectId: String): Boolean =
        dao.findObject(objectId)?.hasComment ?: false
}
