/*
 * Suspend queries over named object rows, mostly filtered by name together with a trip, region,
 * object id or start time. Reads return a list, a nullable single row or a count, and every delete
 * returns an Int. observeCountByName is the only non-suspend member and returns a Flow of counts.
 */
package app.dao

import app.entity.UserActionEntity
import kotlinx.coroutines.flow.Flow

interface NamedObjectDao {
    suspend fun getByRegionSince(regionId: String, fromDate: Long): List<UserActionEntity>

    suspend fun deleteByNameAndTrip(name: String, tripId: String): Int

    suspend fun getRecentByName(name: String, limit: Int): List<UserActionEntity>

    /**
     * Being a Flow, this count can be collected as it changes rather than read once like
     * countByName.
     */
    fun observeCountByName(name: String, createdAt: Long): Flow<Int>

    suspend fun countByName(name: String): Int

    suspend fun getByNameAndTrip(name: String, tripId: String): UserActionEntity?

    suspend fun deleteByNameAndObject(name: String, objectId: String): Int

    suspend fun insertObject(entity: UserActionEntity): Long

    suspend fun getByNameSince(name: String, fromDate: Long): List<UserActionEntity>

    suspend fun removeByName(name: String): Int

    suspend fun getByName(name: String): UserActionEntity?

    suspend fun countByNameAndRegion(name: String, regionId: String): Int

    suspend fun clearByName(name: String): Int

    suspend fun countByNameTripType(name: String, tripId: String, objectType: String): Int

    suspend fun countByObjectId(objectId: String): Int

    suspend fun countByNameAndTrip(name: String, tripId: String): Int

    suspend fun countByNameAndObject(name: String, objectId: String): Int

    suspend fun deleteByObjectId(objectId: String): Int
}
