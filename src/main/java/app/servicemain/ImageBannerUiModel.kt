/*
 * Wraps an inventory item as an "ImageBanner" list item that exposes the item's image.
 */
package app.servicemain

import com.telretec.triple.api.model.response.UniqueInventoryItem
import share.BaseItem

data class ImageBannerUiModel(val inventory: UniqueInventoryItem) : BaseItem("ImageBanner") {

    val image2: String? = inventory.data.image
}
