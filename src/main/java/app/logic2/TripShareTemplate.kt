/*
 * Builds and logs shares of a whole trip plan. It uses its own title and two subtitle lines
 * instead of the Factory share message. buildShare delegates to a TripPlansSharer created at
 * construction without the config. logEvent sends a category action with the trip id, region id
 * and trip status converted by Trip.TripStatus.toEventParam.
 */
package app.logic2

import android.content.Context
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import logic.TripPlanLogic
import app.logic.UserLogic
import com.telretec.triple.R.string as ResourceIds2
import analytics3.FaParam
import com.telretec.triple.api.model.response.Trip
import referral.TripPlansSharingReferralData
import share3.ShareAction as ShareContent
import share3.TripPlansSharer as TripPlansSharingShareContent

class TripShareTemplate(
    private val context: Context,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val resources: RemoteStringResolver,
    private val analytics: AnalyticsTracker
) : ShareTemplate<TripPlansSharingReferralData>() {

    override val title = resources.getString(ResourceIds2.tripShareTitle)

    /**
     * Resolved once at construction. The subtitles getter returns this same list on every read, so
     * a change made by one caller is seen by later reads.
     */
    private val resolvedSubtitles = arrayListOf(
        resources.getString(ResourceIds2.tripShareSubtitleFirst),
        resources.getString(ResourceIds2.tripShareSubtitleSecond)
    )

    override val subtitles: ArrayList<String> get() = resolvedSubtitles

    override val items by lazy { Factory.getLabelItems(resources) }

    private val template = TripPlansSharingShareContent(
        context,
        resources
    )

    override fun buildShare(data: TripPlansSharingReferralData): ShareContent {
        return template.createAction(data)
    }

    /**
     * As in the other templates, nothing is sent when event.category is null.
     */
    override fun logEvent(data: TripPlansSharingReferralData, method: String) {
        data.event.category?.also {
            analytics.logCategoryAction(
                it,
                resources.getString(data.event.action),
                FaParam(
                    "method" to method,
                    "trip_id" to data.trip.id,
                    "region_id" to data.trip.regionId,
                    "trip_status" to Trip.TripStatus.toEventParam(data.trip.status)
                )
            )
        }
    }
}
