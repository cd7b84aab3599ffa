/*
 * Opens the tours-and-activities web page for a region or zone, optionally narrowed to one
 * product. readIntentExtras collects the region id, zone path, product id and share info, and it
 * rejects an intent that carries none of the three location or product values. getWebViewUrl turns
 * these into a path under "tna", and the LNB is shown only on a region's product list. On setup,
 * if a tooltip is pending, the screen asks for location terms or location permission.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import app.di2.ResourceIds2
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import app.error5.NetworkException
import app.ext.getStringOrNull
import app.ext.getZoneId
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.TooltipLogic
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.ZoneId
import javax.inject.Inject
import analytics.AnalyticsHost

class TourWebActivity : InjectingTourWebBase(), AnalyticsHost, LnbHost {

    private var regionPath: ZoneId? = null

    var regionId: String? = null
        protected set

    private var productId: String? = null

    private var shareInfo: DestinationId? = null

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    override fun getScreenName(): String? = regionId

    override fun getDefaultUrl(): String = ResourceType.TNA.value

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    /**
     * For region "71" and product "p9" the result is base/tna/regions/71/products/p9. appendPath
     * never returns null, so the elvis branch runs only when regionId is null; the zone path is
     * used only then. With neither value, the path is base/tna/products/p9.
     */
    override fun getWebViewUrl(): String = Uri.parse(webViewBaseUrl).buildUpon().apply {
            appendPath("tna")
            regionId?.let {
                appendPath("regions").appendPath(it)
            } ?: regionPath?.let {
                appendZonePath(it, this)
            }
            appendPath("products")
            productId?.let {
                appendPath(it)
            }
            appendQueryParams(regionId, this)
        }.toString()

    /**
     * Carries only the share info; the first argument is always null.
     */
    override val navigationState: TripNavigationState
        get() = TripNavigationState(null, shareInfo)

    /**
     * The LNB shows only for a region or zone listing, never for a single product.
     */
    override fun getLnbState(): LnbState = LnbState.CallbackVisibleState {
            (regionId != null || regionPath != null) && productId == null
        }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)

        regionPath = intent.getZoneId()
        regionId = intent.getStringOrNull("regionId")
        shareInfo = fromIntentOrNull(intent)
        productId = intent.getStringOrNull("productId")

        // At least one of zone path, region id or product id is required; a product id alone is
        // enough.
        if (regionPath == null && regionId == null && productId == null) {
            throw NetworkException("need parameter")
        }
    }

    override fun onPreViewSetup() {
        super.onPreViewSetup()

        // A pending tooltip leads to the location permission prompt when the location terms are
        // already accepted; otherwise it leads to the terms dialog.
        if (tooltipLogic.isPendingAndNotShown()) {
            if (locationLogic.isTermsOfLocationAccepted()) {
                InduceLocationPermissionDialog.showByIds(
                    supportFragmentManager, regionId
                )
            } else {
                AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
            }
        }
    }

    override val code: Int
        get() = ResourceIds2.tourCategory
}
