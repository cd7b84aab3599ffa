/*
 * Builds and logs shares of a scrap. buildShare delegates to a ScrapSharer created at
 * construction. logEvent sends two records for one share: a category action keyed by the scrap
 * snapshot's key, and a ShareEvent to Analytics with the URL, the key and the region id. The title
 * and items come from Factory's share message and label set.
 */
package app.logic2

import android.content.Context
import analytics3.FaParam
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.logic.UserLogic
import app.event2.ShareEvent
import referral.ScrapReferralData
import share3.ScrapSharer as ScrapShareContent
import share3.ShareAction as ShareContent
import app.analytics3.Analytics

class LinkShareTemplate(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<ScrapReferralData>() {

    override val title = Factory.getShareMessage(resources)

    override val items by lazy { Factory.getLabelItems(resources) }

    /**
     * The sharer is built eagerly in the constructor, so context, resources and tripleConfig must
     * be usable when the template is created.
     */
    private val template = ScrapShareContent(
        context,
        resources,
        tripleConfig
    )

    override fun buildShare(data: ScrapReferralData): ShareContent {
        return template.createAction(data)
    }

    override fun logEvent(data: ScrapReferralData, method: String) {
        data.event.category?.also {
            // The method string is whatever share passes in, which is the medium's text. For a
            // clipboard share that is ShareMedium.CLIPBOARD.text.
            analytics.logCategoryAction(
                it,
                resources.getString(data.event.action),
                FaParam(
                    "method" to method,
                    "key" to data.scrapSnapshot.key
                )
            )
            // This sits inside the category check, so it fires only when the category action does.
            // The positional nulls must keep their slots in the ShareEvent argument order.
            Analytics.track(
                ShareEvent(
                    method,
                    data.url,
                    data.scrapSnapshot.key,
                    null,
                    data.region.id,
                    null
                )
            )
        }
    }
}
