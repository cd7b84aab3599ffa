/*
 * Wraps an inventory response item as a list entry keyed by its id.
 */
package app.feature.search

import com.telretec.triple.api.model.response.InventoryItem
import share.BaseItem

data class MainMenuInventoryUiModel(
    val inventory: InventoryItem
) : BaseItem(inventory.id)
