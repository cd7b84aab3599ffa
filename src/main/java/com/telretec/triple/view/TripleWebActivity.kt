/*
 * Shows a web page for a path passed in the intent, resolving it against webViewBaseUrl.
 * readIntentExtras parses that path once into the zone, region and trip ids taken from the
 * reserved _triple_lnb_ query parameters. These ids build navigationState, and the region id also
 * serves as the screen name. LNB visibility is a callback, so isLnbUrl is evaluated whenever the
 * LnbState asks.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import analytics.AnalyticsHost
import com.telretec.triple.api.model.response.ZoneId
import app.extras.ExtrasReader
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.NotificationLogic
import app.config.DestinationId
import app.config.TripNavigationState
import res.R
import app.helper.findAnyParam
import javax.inject.Inject

class TripleWebActivity : ComponentTripleWebActivity(), AnalyticsHost, LnbHost {

    @Inject
    lateinit var notificationLogic: NotificationLogic

    lateinit var path: String

    override fun getLnbState(): LnbState {
        return LnbState.CallbackVisibleState { this.isLnbUrl() }
    }

    /**
     * True only when the path has at least one of the three LNB parameters and the resolved URL
     * matches none of URL_PATTERNS.
     */
    private fun isLnbUrl(): Boolean {
        // triple_lnb 파라미터가 있는지 먼저 체크
        val uri = Uri.parse(path)
        // When none of the parameters is present, the lookup yields null and the method returns
        // false at once.
        uri.findAnyParam("_triple_lnb_trip_id", "_triple_lnb_zone_id", "_triple_lnb_region_id")
            ?: return false

        // LNB가 필요없는 URL인지 체크.
        return URL_PATTERNS.none { it.matches(getWebViewUrl()) }
    }

    private var zoneId: ZoneId? = null
    private var regionId: String? = null
    private var tripId: String? = null

    private var defaultUrl: String? = null

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        path = ExtrasReader.getRequiredStringExtra(intent, "path")

        val uri = Uri.parse(path)
        zoneId = ZoneId.of(uri.getQueryParameter("_triple_lnb_zone_id"))
        setRegionId(uri.getQueryParameter("_triple_lnb_region_id"))
        tripId = uri.getQueryParameter("_triple_lnb_trip_id")
    }

    override fun getDefaultUrl(): String? {
        return defaultUrl
    }

    override fun getWebViewUrl(): String {
        if (path.startsWith(webViewBaseUrl)) {
            return path
        } else {
            if (path.startsWith("/")) {
                return webViewBaseUrl + path
            }
            return "$webViewBaseUrl/$path"
        }
    }

    override fun getScreenName(): String? {
        return regionId
    }

    override val code: Int
        get() = R.string.screen_triple_web

    /**
     * A DestinationId is built only when a zone or region id is present; tripId may still be null.
     */
    override val navigationState: TripNavigationState get() {
        val destinationId = if (zoneId != null || getScreenName() != null) {
            DestinationId(zoneId, getScreenName())
        } else {
            null
        }

        return TripNavigationState(tripId, destinationId)
    }

    protected fun setRegionId(regionId: String?) {
        this.regionId = regionId
    }

    companion object {
        /**
         * The patterns cover hotel pages, optionally under a zone or region, tna product pages and
         * a trip's destinations page. Each is anchored at both ends, ignores case and allows a
         * trailing query or fragment.
         */
        private val URL_PATTERNS = listOf(
            Regex("^https://[^/]+(/(zones|regions)/[-0-9a-f]+)?/hotels/[-0-9a-f]+([?|#].*|)$", RegexOption.IGNORE_CASE),
            Regex("^https://[^/]+/tna(/(zones|regions)/[-0-9a-f]+)?/products/[-0-9a-f]+([?|#].*|)$", RegexOption.IGNORE_CASE),
            Regex("^https://[^/]+/trips/([-0-9a-f]+)/destinations([?|#].*|)$", RegexOption.IGNORE_CASE),
        )
    }
}
