package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import app.di2.ResourceIds2
import app.ext.getString
import app.ext.getStringOrNull
import com.telretec.triple.api.model.response.DocumentType
import analytics.AnalyticsHost

class ThanksListActivity : ThanksListBaseActivity(), AnalyticsHost {

    lateinit var reviewId: String

    var regionId: String? = null
        protected set

    /**
     * screenName is regionId, so it is null when the extra is absent.
     */
    override val screenName: String?
        get() = regionId

    protected lateinit var resourceType: String

    override val defaultUrl: String
        get() = resourceType

    lateinit var resourceId: String

    override fun shouldShowNavbar(): Boolean {
        return false
    }

    private val thanksUrl: String
        get() = "$webViewBaseUrl/reviews/thanks"

    /**
     * Gives "<base>/reviews/thanks?region_id=…&resource_type=…&resource_id=…&review_id=…",
     * followed by the shared query params.
     */
    override val webViewUrl: String
        get() = Uri.parse(thanksUrl)
                .buildUpon()
                .appendQueryParameter("region_id", screenName)
                .appendQueryParameter("resource_type", defaultUrl)
                .appendQueryParameter("resource_id", resourceId)
                .appendQueryParameter("review_id", reviewId)
                .apply {
                    appendQueryParams(screenName, this)
                }.let { it.toString() }


    override fun readIntentExtras(intent: Intent) {
        super.readIntentExtras(intent)
        reviewId = intent.getString("review_id")
        regionId = intent.getStringOrNull("regionId")
        // The resource type is made singular before it is used as defaultUrl and in the
        // resource_type query value.
        resourceType = DocumentType.singular(intent.getString("resource_type"))
        resourceId = intent.getString("resource_id")
    }

    override fun categoryResId(): Int {
        return ResourceIds2.thanksListCategory
    }
}
