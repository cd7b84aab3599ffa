/*
 * Shows a single document in the web view, built from an optional region id plus the document type
 * and id that subclasses supply. readIntentExtras takes a DestinationId from the intent and passes
 * its region id through setRegionId, which subclasses may override. getScreenName returns that
 * region id, and it decides whether the URL gets a region segment. The URL is built on the first
 * getWebViewUrl call and cached after that. The navbar is hidden, and the navigation state carries
 * the same search filter.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import analytics.AnalyticsHost
import com.telretec.triple.api.model.response.DocumentType
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logic.TooltipLogic

@AndroidEntryPoint
abstract class BaseDocumentActivity : TripleWebActivityBase(), AnalyticsHost, LnbHost {

    @Inject
    lateinit var tooltipLogic: TooltipLogic

    private var regionId: String? = null
    private var searchFilter: DestinationId? = null

    /**
     * The URL is computed once, on first access, so readIntentExtras must have set the region id
     * before getWebViewUrl is first called, and later region changes are not reflected.
     */
    private val lazyUrl = lazy {
        buildEncodedUrl()
    }

    init {
        handleBackInWebView = false
    }

    private fun buildUrl(): String {
        // With a region id "r" the result is base/regions/r/<plural type>/<id>; with none it is
        // base/<plural type>/<id>.
        return if (getScreenName() != null) {
            "$webViewBaseUrl/regions/${getScreenName()}/${getDocumentType().plural()}/${getDocumentId()}"
        } else {
            "$webViewBaseUrl/${getDocumentType().plural()}/${getDocumentId()}"
        }
    }

    private fun buildEncodedUrl(): String {
        return Uri
            .parse(buildUrl())
            .buildUpon()
            .apply {
                // The builder and the region id are handed to appendQueryParams, which adds any
                // query parameters before the URL string is taken.
                appendQueryParams(getScreenName(), this)
            }
            .toString()
    }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        // When the intent has no DestinationId this is null, the region id becomes null and the
        // URL has no region segment.
        searchFilter = fromIntentOrNull(intent)
        setRegionId(searchFilter?.regionId)
    }

    override fun getScreenName(): String? {
        return regionId
    }

    override fun getDefaultUrl(): String? {
        return getDocumentType().lowerCase()
    }

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    override fun getWebViewUrl(): String {
        return lazyUrl.value
    }

    override fun getLnbState(): LnbState {
        return LnbState.DefaultState()
    }

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(null, searchFilter)
    }

    protected open fun setRegionId(regionId: String?) {
        this.regionId = regionId
    }

    abstract fun getDocumentType(): DocumentType

    abstract fun getDocumentId(): String
}
