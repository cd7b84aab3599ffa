/*
 * Passes a region-or-zone id lookup straight to the DAO and returns its nullable ToolboxEntity.
 */
package app.persistence

import app.dao.RegionZoneDao
import app.entity.ToolboxEntity

class RegionZoneRepository(private val dao: RegionZoneDao) {
    suspend fun find(regionOrZoneId: String): ToolboxEntity? {
        return dao.findRegionOrZone(regionOrZoneId)
    }
}
