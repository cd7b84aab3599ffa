/*
 * Opens the web page listing thanks reactions for one resource, with the navbar hidden. Its URL is
 * built from webViewBaseUrl plus the resource type and id read from required intent extras.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.extras.ExtrasReader
import res.R
import analytics.AnalyticsHost

class ResourceThanksListActivity : ComponentResourceThanksListActivity(), AnalyticsHost {

    protected lateinit var resourceType: String

    lateinit var resourceId: String

    private var regionId: String? = null

    private val reactionsUrl: String
        get() = webViewBaseUrl + "/reactions"

    override val code: Int get() {
        return R.string.screen_resource_thanks
    }

    override fun getScreenName(): String? {
        return regionId
    }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)

        resourceType = ExtrasReader.getRequiredStringExtra(intent, "resource_type")
        resourceId = ExtrasReader.getRequiredStringExtra(intent, "resource_id")
    }

    override fun getDefaultUrl(): String {
        return resourceType
    }

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    /**
     * Example: type restaurant and id abc give
     * webViewBaseUrl/reactions?resource_type=restaurant&resource_id=abc. appendQueryParams then
     * gets the builder with a null first argument before it becomes a string.
     */
    override fun getWebViewUrl(): String {
        val builder = Uri.parse(reactionsUrl)
            .buildUpon()
            .appendQueryParameter("resource_type", getDefaultUrl())
            .appendQueryParameter("resource_id", resourceId)
        appendQueryParams(null, builder)
        return builder.toString()
    }
}
