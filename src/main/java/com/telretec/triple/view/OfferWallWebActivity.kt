/*
 * Opens an offer wall page in the inherited web view, addressed by the destination read from the
 * intent. The URL is built lazily on the first getWebViewUrl call, from webViewBaseUrl plus
 * "offerwall" and a region or zone path, so readIntentExtras must set destinationId first.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntent
import app.di2.ResourceIds2
import app.lnb2.LnbHost
import app.lnb2.LnbState
import analytics.AnalyticsHost

class OfferWallWebActivity : OfferWallWebBaseActivity(), AnalyticsHost, LnbHost {

    lateinit var destinationId: DestinationId

    private var pageTitle: String? = null
    private val offerWallUrl by lazy { buildOfferWallUrl() }
    private var pageSubtitle: String? = null

    private fun buildOfferWallUrl(): String {
        val builder = Uri.parse(webViewBaseUrl)
            .buildUpon()
            .appendPath("offerwall")
        // A region takes precedence over a zone. For example, region r1 gives
        // base/offerwall/regions/r1, and neither gives base/offerwall.
        if (destinationId.regionId != null) {
            builder.appendPath("regions").appendPath(destinationId.regionId)
        } else if (destinationId.zoneId != null) {
            appendZonePath(destinationId.zoneId, builder)
        }

        return builder.toString()
    }


    override fun readIntentExtras(intent: Intent) {
        // Calls super first so the base class reads its own extras before the destination is
        // parsed.
        super.readIntentExtras(intent)
        destinationId = intent.fromIntent()
    }

    override fun getScreenName(): String? {
        return pageTitle
    }
    override fun getDefaultUrl(): String? {
        return pageSubtitle
    }
    override val code: Int
        get() = ResourceIds2.offerWallScreenName

    override val navigationState: TripNavigationState
        get() = TripNavigationState(null, destinationId)

    override fun getLnbState(): LnbState = LnbState.VisibleState()

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    override fun getWebViewUrl(): String {
        return offerWallUrl
    }
}
