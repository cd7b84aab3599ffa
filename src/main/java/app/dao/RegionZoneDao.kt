/*
 * A single suspend lookup by id; @Keep exempts the interface from removal by code shrinking.
 */
package app.dao

import app.entity.ToolboxEntity

@androidx.annotation.Keep
interface RegionZoneDao {
    suspend fun findRegionOrZone(regionOrZoneId: String): ToolboxEntity?
}
