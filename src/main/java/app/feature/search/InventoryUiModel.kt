package app.feature.search

import com.telretec.triple.api.model.response.InventoryItem
import share.BaseItem

/**
 * One banner page of the main menu: the inventory item it shows, keyed by the item's id.
 */
data class InventoryUiModel(val inventory: InventoryItem) : BaseItem(inventory.id)
