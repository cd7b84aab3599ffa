/*
 * Builds, fills in and logs trip invitation shares. setReferralMedium should run before
 * buildShare, because it fetches the trip's invitation and writes its URL and title into the data
 * along with the medium. buildShare then hands that data to a TripSharer built at construction.
 * Unlike the review, scrap and itinerary templates, it uses the default share title and the
 * referral item set.
 */
package app.logic2

import android.content.Context
import analytics3.FaParam
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import logic.TripPlanLogic
import app.logic.UserLogic
import referral.ShareMedium
import referral.TripReferralData
import share3.ShareAction as ShareContent
import share3.TripSharer as TripReferralContent

class TripReferralTemplate(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<TripReferralData>() {

    override val title = Factory.getDefaultTitle(resources)

    /**
     * The referral items reuse the same icons as the label set but take their text from the
     * referral strings.
     */
    override val items by lazy { Factory.getIconItems(resources) }

    private val template = TripReferralContent(
        context,
        resources,
        tripleConfig
    )

    override fun buildShare(data: TripReferralData): ShareContent {
        return template.createAction(data)
    }

    override fun logEvent(data: TripReferralData, method: String) {
        data.event.category?.also {
            analytics.logCategoryAction(
                it,
                resources.getString(data.event.action),
                FaParam(
                    "method" to method,
                    "item_id" to data.tripId
                )
            )
        }
    }

    /**
     * Suspends on fetchTripInvitation. If that call throws, none of the three fields is written,
     * because all the writes happen in the also block after the fetch returns.
     */
    override suspend fun setReferralMedium(
        data: TripReferralData,
        medium: ShareMedium
    ): TripReferralData {
        tripPlanLogic.fetchTripInvitation(data.tripId).also {
            data.medium = medium
            data.url = it.url
            data.invitationTitle = it.invitationTitle
        }
        return data
    }
}
