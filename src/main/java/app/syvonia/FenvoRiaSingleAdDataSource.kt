/*
 * Fetches the single-ad inventory item for the destination, passing its inventory id plus its zone
 * and region as query values.
 */
package app.syvonia

import app.config.Destination
import app.logic.InventoryLogic
import com.telretec.triple.api.model.response.InventoryItem

class FenvoRiaSingleAdDataSource(
    private val inventoryLogic: InventoryLogic,
    private val destination: Destination
): FenvoRiaSingleAd.DataSource {

    override suspend fun getInventoryItem(): Result<InventoryItem?> {
        val map = mutableMapOf<String, String>()
        val inventoryId = destination.getInventoryId()
        // A missing zone or region leaves its key out of the map.
        destination.zoneId?.let { map["zone_id"] = it.value }
        destination.regionId?.let { map["region_id"] = it }
        // Any thrown exception becomes a failed Result; an empty item list gives a success holding
        // null.
        return runCatching {
            inventoryLogic.fetchInventory(inventoryId, map).items.firstOrNull()
        }
    }
}
