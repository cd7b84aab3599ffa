/*
 * Configures the air section web screen: it reads region, trip and path extras, builds the page
 * URL from them once, and may show a location dialog before the view is set up. The URL is
 * webViewBaseUrl plus "air", an optional "regions/<regionId>" pair and an optional extra segment,
 * followed by query parameters from appendQueryParams and a trip_id for an actual trip.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.ZoneId
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import app.extras.ExtrasReader
import app.ext.getZoneId
import app.lnb2.LnbHost
import app.lnb2.LnbState
import resources.ResourceIds
import app.logic.TooltipLogic
import analytics.AnalyticsHost
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import javax.inject.Inject

class AirWebActivity : AirWebBaseActivity(), AnalyticsHost, LnbHost {

    private var originTag: ZoneId? = null

    override fun getDefaultUrl(): String = ResourceType.AIR.value

    private var trackingInfo: DestinationId? = null

    private var tripId: String? = null
    private var pathSegment: String? = null

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    /**
     * Lazy, so it is built on first use and must follow readIntentExtras; later changes to the
     * fields do not alter it. Example: regionId "r1" and pathSegment "p" give
     * base/air/regions/r1/p.
     */
    private val airUrl: String by lazy {
        val builder = Uri.parse(webViewBaseUrl).buildUpon()
        builder.appendPath("air")
        if (regionId != null) {
            builder.appendPath("regions").appendPath(regionId)
        }
        pathSegment?.also { builder.appendPath(it) }
        appendQueryParams(regionId, builder)
        // Falls back to the current trip when no tripId extra was passed; trip_id is added only
        // when Trip.isActualTrip accepts the id.
        val actualTripId = tripId ?: getCurrentTripId()
        if (Trip.isActualTrip(actualTripId)) {
            builder.appendQueryParameter("trip_id", actualTripId)
        }
        builder.toString()
    }

    private var regionId: String? = null

    /**
     * Null when no regionId extra was passed.
     */
    override fun getScreenName(): String? = regionId

    override fun getWebViewUrl(): String = airUrl

    override val navigationState: TripNavigationState get() = TripNavigationState(tripId, trackingInfo)

    override val code: Int
        get() = ResourceIds.airWebCodeResId

    override fun getLnbState(): LnbState = LnbState.DefaultState()

    override fun shouldShowNavbar(): Boolean = false

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        originTag = intent.getZoneId()
        regionId = ExtrasReader.getStringExtraOrNull(intent, "regionId")
        trackingInfo = fromIntentOrNull(intent)
        tripId = ExtrasReader.getStringExtraOrNull(intent, "tripId")
        pathSegment = ExtrasReader.getStringExtraOrNull(intent, "pathSegment1")
    }

    /**
     * Shows a dialog only while the tooltip is pending and not yet shown: the permission dialog
     * when location permission is already granted, otherwise the location terms dialog.
     */
    override fun onPreViewSetup() {
        super.onPreViewSetup()
        if (tooltipLogic.isPendingAndNotShown()) {
            if (locationLogic.hasLocationPermission()) {
                InduceLocationPermissionDialog.showByIds(supportFragmentManager, regionId)
            } else {
                AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
            }
        }
    }

    companion object
}
