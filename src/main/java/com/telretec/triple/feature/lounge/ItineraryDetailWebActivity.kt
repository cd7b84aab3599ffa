/*
 * Shows an itinerary's detail page in a web view. readIntentExtras stores the required
 * "itineraryId" extra, which the lazy title formats into a string resource. getWebViewUrl has
 * ShareLinkViewModel build the page address from the base URL and that title. onDestroy clears the
 * view model's URL state.
 */
package com.telretec.triple.feature.lounge

import android.content.Intent
import androidx.activity.viewModels
import com.telretec.triple.api.model.response.ResourceType
import app.extras.ExtrasReader.getRequiredStringExtra
import res.ResourceIds
import analytics.AnalyticsHost
import feature.lounge.viewmodel.ShareLinkViewModel

class ItineraryDetailWebActivity: BaseItineraryDetailActivity(), AnalyticsHost {

    override fun getScreenName(): String? = analyticsScreenName

    lateinit var itineraryId: String

    override fun getDefaultUrl() = ResourceType.ITINERARY.value

    private val viewModel by viewModels<ShareLinkViewModel>()

    private var analyticsScreenName: String? = null

    /**
     * Lazy, so the title is built on first read. It must not be read before readIntentExtras has
     * set itineraryId, or the lateinit property throws.
     */
    private val title: String by lazy { createTitle() }

    override fun getWebViewUrl(): String = viewModel.getUrl(webViewBaseUrl, title)

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        itineraryId = getRequiredStringExtra(intent, "itineraryId")
    }

    override val code: Int get() = ResourceIds.code_itinerary_detail

    private fun createTitle(): String {
        return getString(ResourceIds.format_itinerary_detail_title, itineraryId)
    }

    override fun onDestroy() {
        // Clears the URL state before the base class tears down.
        viewModel.clearUrlState()
        super.onDestroy()
    }
}
