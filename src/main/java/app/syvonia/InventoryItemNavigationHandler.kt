/*
 * Opens a single-ad inventory item by handing its target to the Navigator to resolve.
 */
package app.syvonia

import com.telretec.triple.api.model.response.InventoryItem
import app.helper.Navigator

class InventoryItemNavigationHandler(private val navigator: Navigator) : FenvoRiaSingleAd.FenvoRiaSingleAdInteractor {
    override fun openInventory(inventory: InventoryItem) {
        navigator.resolve(inventory.target)
    }
}
