/*
 * Wraps RegionDao for OfflinePackEntity records keyed by object id, passing each lookup, insert,
 * update and delete straight to the DAO.
 */
package app.persistence

import app.dao.RegionDao
import app.entity.OfflinePackEntity

class OfflinePackRepository(
    private val offlinePackDao: RegionDao,
) {

    suspend fun findAll(): List<OfflinePackEntity> {
        return offlinePackDao.getAllRegions()
    }

    suspend fun findByObjectId(objectId: String): OfflinePackEntity? {
        return offlinePackDao.findRegion(objectId)
    }

    /**
     * Returns a new entity built from the id when none is stored, and that new entity is not saved
     * until insert is called.
     */
    suspend fun getOrCreate(objectId: String): OfflinePackEntity {
        return offlinePackDao.findRegion(objectId) ?: OfflinePackEntity(objectId)
    }

    suspend fun insert(entity: OfflinePackEntity): Long {
        return offlinePackDao.insertRegion(entity)
    }

    /**
     * Returns the DAO's array of Long results for the given list.
     */
    suspend fun insertAll(entities: List<OfflinePackEntity>): Array<Long> {
        return offlinePackDao.insertRegions(entities)
    }

    suspend fun update(entity: OfflinePackEntity): Int {
        return offlinePackDao.updateRegion(entity)
    }

    suspend fun delete(objectId: String) {
        offlinePackDao.deleteRegion(objectId)
    }
}
