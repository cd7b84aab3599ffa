/*
 * Adapts a single feed item, paired with its bundle, for display. Each property is a getter that
 * reads the single item when accessed, so values follow its current state, and identity comes from
 * the single item's id.
 */
package feed.item

import com.telretec.triple.api.model.response.Image
import share.BaseItem

data class BundleSingleItemUiModel(
    val single: FeedItem.SingleItem,
    val bundle: FeedItem.BundleItem
) : BaseItem(single.id) {

    val image: Image? get() = single.firstImage
    val isPurchasable: Boolean get() = single.hasSubtitle()
    val name: String? get() = single.info
    val subtitle: String? get() = single.link
    val count: Int? get() = single.priceDiscountRate
    val price: Double? get() = single.priceSale
    val isBookmarked: Boolean get() = single.observableState.get()
    val isLiked: Boolean get() = single.hasPrice()
    val tag: String? get() = single.subtitle
    val key: String get() = single.title

}
