/*
 * Wraps an optional unique inventory item as a banner list holding one item, or no items when it
 * is null.
 */
package app.section

import app.servicemain.ImageBannerUiModel
import com.telretec.triple.api.model.response.UniqueInventoryItem

class InventoryItemMapper {

    fun buildInventoryItems(inventory: UniqueInventoryItem?): List<ImageBannerUiModel> {
        return mutableListOf<ImageBannerUiModel>().also { items ->
            inventory?.let { items.add(ImageBannerUiModel(it)) }
        }
    }
}
