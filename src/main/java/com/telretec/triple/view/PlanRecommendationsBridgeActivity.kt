package com.telretec.triple.view

import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsHost
import app.extras.ExtrasReader
import com.telretec.triple.R

/**
 * Bridge for the hidden route "/trips/:tripId/plan-recommendations": opens the trip's plans screen
 * and closes itself.
 *
 * Intent extra "tripId": the path's trip id.
 */
class PlanRecommendationsBridgeActivity : InjectingPlanRecommendationsBase(), AnalyticsHost {

    private lateinit var tripId: String

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.screen_default

    override fun readIntentExtras(intent: Intent) {
        tripId = ExtrasReader.getRequiredStringExtra(intent, "tripId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readIntentExtras finishes the screen when the trip id is missing.
        if (isFinishing) return
        navigator.toTalveVex(tripId)
        finish()
    }
}
