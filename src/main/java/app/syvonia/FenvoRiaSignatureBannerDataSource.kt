/*
 * Loads the first inventory item for the signature banner. The inventory id comes from the
 * resolver, and the zone and region filters come from the destination. Only the fetch is wrapped
 * in a Result.
 */
package app.syvonia

import com.telretec.triple.api.model.response.InventoryItem
import app.config.Destination
import app.logic.InventoryLogic

class FenvoRiaSignatureBannerDataSource(
    private val inventoryLogic: InventoryLogic,
    private val destination: Destination
) : FenvoRiaSignatureBanner.SignatureDataSource {

    override suspend fun loadInventoryItem(): Result<InventoryItem?> {
        // Called outside runCatching, so anything this throws escapes instead of becoming a
        // failure.
        val targetInventoryId = SignatureBannerInventoryResolver.resolveInventoryId(destination)

        // Narrows the inventory to the current zone and region, when known.
        val parameters = mutableMapOf<String, String>()
        destination.zoneId?.let { parameters["zone_id"] = it.value }
        destination.regionId?.let { parameters["region_id"] = it }

        return runCatching {
            val inventoryPage = inventoryLogic.fetchInventory(
                inventoryId = targetInventoryId,
                params = parameters
            )

            // An empty page yields success with a null item, which the banner treats as having no
            // image.
            inventoryPage.items.firstOrNull()
        }
    }
}
