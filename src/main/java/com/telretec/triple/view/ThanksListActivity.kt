/*
 * Shows the review thanks page in a web view. readIntentExtras fills the review, region and
 * resource ids, and getWebViewUrl sends them as query parameters on the thanks path, together with
 * the base class's shared parameters. The region id also serves as the screen name, and the
 * resource type as the default URL.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.di2.ResourceIds2
import app.ext.getString
import app.ext.getStringOrNull
import com.telretec.triple.api.model.response.DocumentType
import analytics.AnalyticsHost

class ThanksListActivity : ThanksListBaseActivity(), AnalyticsHost {

    /**
     * These lateinit ids must be set by readIntentExtras before getWebViewUrl or getDefaultUrl
     * reads them; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var reviewId: String

    var regionId: String? = null
        protected set

    override fun getScreenName(): String? = regionId

    protected lateinit var resourceType: String

    override fun getDefaultUrl(): String = resourceType

    lateinit var resourceId: String

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    private val thanksUrl: String
        get() = "$webViewBaseUrl/reviews/thanks"

    /**
     * With region r1, type attraction, resource a1 and review v1, this builds
     * ".../reviews/thanks?region_id=r1&resource_type=attraction&resource_id=a1&review_id=v1",
     * followed by any parameters appendQueryParams adds.
     */
    override fun getWebViewUrl(): String = Uri.parse(thanksUrl)
                .buildUpon()
                .appendQueryParameter("region_id", regionId)
                .appendQueryParameter("resource_type", resourceType)
                .appendQueryParameter("resource_id", resourceId)
                .appendQueryParameter("review_id", reviewId)
                .apply {
                    appendQueryParams(regionId, this)
                }.let { it.toString() }


    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        reviewId = intent.getString("review_id")
        regionId = intent.getStringOrNull("regionId")
        // The type extra passes through DocumentType.singular before it is stored.
        resourceType = DocumentType.singular(intent.getString("resource_type"))
        resourceId = intent.getString("resource_id")
    }

    override val code: Int
        get() = ResourceIds2.thanksListCategory
}
