package app.persistence

import app.dao.NamedObjectDao
import app.entity.UserActionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Records user actions by name and answers how often and when they happened. Lookups of a single
 * action return the newest matching row.
 */
class UserActionRepository(private val dao: NamedObjectDao) {

    suspend fun insert(entity: UserActionEntity): Long = dao.insertObject(entity)

    suspend fun saveUserAction(entity: UserActionEntity): Long = dao.insertObject(entity)

    suspend fun insertAction(entity: UserActionEntity): Long = dao.insertObject(entity)

    /**
     * Keeps one row for the entity's name: earlier rows of that name are removed first.
     */
    suspend fun update(entity: UserActionEntity): Long {
        dao.removeByName(entity.name)
        return dao.insertObject(entity)
    }

    suspend fun getUserAction(name: String): UserActionEntity? = dao.getByName(name)

    suspend fun findByName(name: String): UserActionEntity? = dao.getByName(name)

    suspend fun getLatestAction(name: String): UserActionEntity? = dao.getByName(name)

    suspend fun getLatestAction(name: String, tripId: String): UserActionEntity? = dao.getByNameAndTrip(name, tripId)

    suspend fun deleteUserAction(name: String): Int = dao.clearByName(name)

    suspend fun deleteByObjectId(objectId: String): Int = dao.deleteByObjectId(objectId)

    suspend fun getActionsByName(name: String, minCreatedAt: Long): List<UserActionEntity> =
        dao.getByNameSince(name, minCreatedAt)

    suspend fun getCommunityActions(name: String, minCreatedAt: Long): List<UserActionEntity> =
        dao.getByNameSince(name, minCreatedAt)

    suspend fun getActionCount(name: String): Int = dao.countByName(name)

    suspend fun getActionCount(name: String, tripId: String): Int = dao.countByNameAndTrip(name, tripId)

    suspend fun getActionCountByReason(name: String, tripId: String, reason: String): Int =
        dao.countByNameTripType(name, tripId, reason)

    suspend fun getCount(name: String): Int = dao.countByName(name)

    suspend fun getCountValue(name: String): Int = dao.countByName(name)

    suspend fun getCountForRegion(name: String, regionId: String): Int = dao.countByNameAndRegion(name, regionId)

    /**
     * Emits the count of actions of this name since createdAt (epoch millis), again on every change.
     */
    fun observeCount(name: String, createdAt: Long): Flow<Int> = dao.observeCountByName(name, createdAt)

    suspend fun getListByNameAndLimitCount(name: String, limit: Int) = dao.getRecentByName(name, limit)

    suspend fun deleteByNameAndObjectId(name: String, objectId: String) = dao.deleteByNameAndObject(name, objectId)
}
