/*
 * Builds and logs shares of an itinerary. buildShare delegates to an ItinerarySharer built at
 * construction. logEvent reports a category action carrying the zone pair, region, method and
 * itinerary id. The title and label items come from Factory, the same way as in the review and
 * scrap templates.
 */
package app.logic2

import android.content.Context
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import app.logic.UserLogic
import app.zone.zoneIdPair
import analytics3.FaParam
import referral.ItineraryReferralData
import share3.ItinerarySharer as ItineraryShareContent
import share3.ShareAction as ShareContent

class PlaceShareTemplate(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<ItineraryReferralData>() {

    override val title = Factory.getShareMessage(resources)

    override val items by lazy { Factory.getLabelItems(resources) }

    private val template = ItineraryShareContent(
        context,
        resources,
        tripleConfig
    )

    override fun buildShare(data: ItineraryReferralData): ShareContent {
        return template.createAction(data)
    }

    override fun logEvent(data: ItineraryReferralData, method: String) {
        // No event is sent when the event has no category.
        data.event.category?.also {
            // Unlike the review template, region_id is sent here even when regionId is null or
            // blank. The parameter built by zoneIdPair() is placed first.
            analytics.logCategoryAction(
                it,
                resources.getString(data.event.action),
                FaParam(
                    data.zoneId.zoneIdPair(),
                    "region_id" to data.regionId,
                    "method" to method,
                    "item_id" to data.itineraryId
                )
            )
        }
    }
}
