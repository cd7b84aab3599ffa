/*
 * Picks the single-ad inventory for a destination: the zone inventory only when a zone is set
 * without a region, otherwise the region inventory.
 */
package app.syvonia

import app.config.Destination
import com.telretec.triple.api.model.InventoryId

fun Destination.getInventoryId(): InventoryId {
    return when {
        zoneId != null && regionId == null -> {
            InventoryId.ZONE_MAIN_SINGLE_AD
        }

        else -> {
            InventoryId.REGION_MAIN_SINGLE_AD
        }
    }
}
