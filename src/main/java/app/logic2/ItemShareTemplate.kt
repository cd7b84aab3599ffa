/*
 * Builds and logs shares of a review. buildShare hands the referral data to a ReviewSharer created
 * once at construction. logEvent is reached from the base class's share for Kakao and clipboard
 * shares, and it reports a category action with the review id. The title and label items come from
 * the Factory helpers, so they match every other template that uses the share message and the
 * label set.
 */
package app.logic2

import android.content.Context
import analytics3.FaParam
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.logic.UserLogic
import referral.ReviewReferralData
import share3.ReviewSharer as ReviewShareContent
import share3.ShareAction as ShareContent

class ItemShareTemplate(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<ReviewReferralData>() {

    override val title = Factory.getShareMessage(resources)

    /**
     * Because items is lazy, its strings are resolved on first read rather than at construction,
     * unlike title.
     */
    override val items by lazy { Factory.getLabelItems(resources) }

    private val template = ReviewShareContent(
        context,
        resources,
        tripleConfig
    )

    override fun buildShare(data: ReviewReferralData): ShareContent {
        return template.createAction(data)
    }

    override fun logEvent(data: ReviewReferralData, method: String) {
        // Nothing is logged when the event has no category, so the region check below is skipped
        // too.
        data.event.category?.also {
            val params = FaParam(
                "method" to method,
                "item_id" to data.reviewId
            )

            // region_id is added only when regionId is non-blank. A null or whitespace-only value
            // leaves the parameter out entirely.
            if (!data.regionId.isNullOrBlank()) params.putPair("region_id" to data.regionId)
            analytics.logCategoryAction(it, resources.getString(data.event.action), params)
        }
    }
}
