/*
 * Chooses which signature banner inventory a destination reports to, either zone or region.
 */
package app.syvonia

import app.config.Destination
import com.telretec.triple.api.model.InventoryId

object SignatureBannerInventoryResolver {
    fun resolveInventoryId(destination: Destination): InventoryId = resolveSignatureInventoryId(
        destination
    )

    // A destination with only a zone uses the zone banner inventory.
    private fun resolveSignatureInventoryId(destination: Destination): InventoryId {
        // For example, zoneId set with regionId null gives the zone banner; both set, or zoneId
        // null, gives the region banner.
        return if (destination.zoneId != null && destination.regionId == null) {
            InventoryId.ZONE_MAIN_SIGNATURE_BANNER
        } else {
            InventoryId.REGION_MAIN_SIGNATURE_BANNER
        }
    }
}
