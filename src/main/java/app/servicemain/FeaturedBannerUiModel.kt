/*
 * Adapts a featured item into a list row, taking its image, title, style and target, and exposing
 * a loading flag as progressState.
 */
package app.servicemain

import androidx.databinding.ObservableBoolean
import app.impression.Refreshable
import com.telretec.triple.api.model.response.NewFeaturedItem
import com.telretec.triple.api.model.response.article.TextStyle
import share.BaseItem

class FeaturedBannerUiModel(item: NewFeaturedItem) : BaseItem("FeaturedBanner:${item.id}"), Refreshable {

    val item = item

    /**
     * Null when the item has no image, because the safe call skips getLargeUrl.
     */
    val imageUrl = item.image?.getLargeUrl()
    val title = item.title
    private val subtitle = item.subtitle
    val style = item.style

    val target = item.target

    private val loading = ObservableBoolean(false)

    override val progressState: ObservableBoolean
        get() = loading

    /**
     * Compares only the wrapped item, so the loading flag has no effect on equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeaturedBannerUiModel) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "FeaturedBannerUiModel(item=$item)"
    }
}
