/*
 * Suspend storage of region rows keyed by regionId: single and batch insert, list all, lookup,
 * update and delete by id.
 */
package app.dao

import app.entity.OfflinePackEntity

interface RegionDao {
    suspend fun insertRegions(entities: List<OfflinePackEntity>): Array<Long>

    suspend fun getAllRegions(): List<OfflinePackEntity>

    suspend fun findRegion(regionId: String): OfflinePackEntity?

    suspend fun deleteRegion(regionId: String)

    suspend fun updateRegion(entity: OfflinePackEntity): Int

    suspend fun insertRegion(entity: OfflinePackEntity): Long
}
