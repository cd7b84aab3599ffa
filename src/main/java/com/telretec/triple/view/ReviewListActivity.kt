/*
 * Opens the web review list for one resource, with the navbar hidden. It reads the region,
 * resource type and id from the intent and passes them as query parameters under webViewBaseUrl.
 * The type name is reduced to singular before use.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.ext.getString
import app.ext.getStringOrNull
import res.R
import analytics.AnalyticsHost

class ReviewListActivity : BaseReviewListActivity(), AnalyticsHost {

    protected lateinit var resourceType: String

    lateinit var resourceId: String

    private var regionId: String? = null

    private val reviewsUrl: String
        get() = webViewBaseUrl + "/reviews/list"

    override val code: Int get() {
        return R.string.screen_review_list
    }

    override fun getScreenName(): String? {
        return regionId
    }

    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)

        regionId = intent.getStringOrNull("regionId")
        resourceType = removePluralSuffix(intent.getString("resource_type"))
        resourceId = intent.getString("resource_id")
    }

    /**
     * Drops one trailing lowercase s: restaurants becomes restaurant and attractions becomes
     * attraction. A name without a final s is returned unchanged, and an empty string stays empty.
     */
    private fun removePluralSuffix(resource: String): String {
        return if (resource.endsWith("s")) {
            resource.substring(0, resource.length - 1)
        } else {
            resource
        }
    }

    override fun getDefaultUrl(): String {
        return resourceType
    }

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    override fun getWebViewUrl(): String {
        // The regionId from getScreenName is used both as region_id and as the first argument of
        // appendQueryParams.
        val builder = Uri.parse(reviewsUrl)
            .buildUpon()
            .appendQueryParameter("region_id", getScreenName())
            .appendQueryParameter("resource_type", getDefaultUrl())
            .appendQueryParameter("resource_id", resourceId)
        appendQueryParams(getScreenName(), builder)
        return builder.toString()
    }
}
