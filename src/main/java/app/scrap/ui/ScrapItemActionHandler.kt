/*
 * Reports user actions on scrap items as analytics events. Each ScrapItemActions callback sends
 * exactly one event through the inherited trackEvent. Open callbacks attach the opened item's id
 * as a parameter, and the click callbacks send the action alone. The class is open, so subclasses
 * may override individual callbacks.
 */
package app.scrap.ui

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.resource.ResourceIds
import tracking2.BaseTracker
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.Scrap

open class ScrapItemActionHandler(
    interaction: AnalyticsEventSender,
) : BaseTracker(interaction), ScrapItemActions {

    override fun openPoi(poi: POI) {
        trackEvent(
            action = ResourceIds.openPoi,
            faParam = FaParam.forItem(poi.id),
        )
    }

    override fun openArticle(article: Article) {
        trackEvent(
            action = ResourceIds.openArticle,
            faParam = FaParam.forItem(article.id),
        )
    }

    override fun openProduct(product: Product) {
        trackEvent(
            action = ResourceIds.openProduct,
            faParam = FaParam.forItem(product.id),
        )
    }

    /**
     * Unlike the other open callbacks, this one takes the id and title from scrap.content rather
     * than from a typed item. It sends the title as "item_name" next to the id.
     */
    override fun openScrap(scrap: Scrap) {
        scrap.content.type
        val itemName = scrap.content.title
        val id = scrap.content.id
        trackEvent(
            action = ResourceIds.openScrap,
            faParam = FaParam.forItem(id)
                .putPair("item_name" to itemName),
        )
    }

    /**
     * The more, edit, share and delete clicks carry no item parameters, only the action id.
     */
    override fun onMoreClick() {
        trackEvent(ResourceIds.moreClick)
    }

    override fun onEditClick() {
        trackEvent(ResourceIds.editClick)
    }

    override fun onShareClick() {
        trackEvent(ResourceIds.shareClick)
    }

    override fun onDeleteClick() {
        trackEvent(ResourceIds.deleteClick)
    }
}
