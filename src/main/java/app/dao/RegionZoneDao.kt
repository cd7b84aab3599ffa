package app.dao

import app.entity.ToolboxEntity

@w30.e_2
interface RegionZoneDao {
    /**
     * One id parameter covers both regions and zones; the result is nullable.
     */
    suspend fun findRegionOrZone(regionOrZoneId: String): ToolboxEntity?
}
