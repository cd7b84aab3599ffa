/*
 * Hosts the Compose community search screen for one community, whose id is read from the launching
 * intent, and supplies an analytics code and a token built from that id. Back clicks go through
 * the tracking finish, while the screen's own finish callback finishes directly.
 */
package com.telretec.triple.feature.community.presentation.activity

import com.telretec.triple.R
import android.content.Intent

import androidx.compose.runtime.Composable

import analytics.AnalyticsHost

import app.di2.ResourceIds2

import app.ext.getString

import app.extras.FinishClickListener

import app.logic.DestinationLogic
import app.logic.TripLogic

import community.search.CommunitySearchScreen

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CommunitySearchActivity : CommunitySearchBaseActivity(), AnalyticsHost {

    /**
     * Stays empty until readIntentExtras sets it; both the screen and the token read it.
     */
    private var communityId: String = ""

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var tripLogic: TripLogic

    override fun readIntentExtras(intent: Intent) {
        communityId = intent.getString("communityId")
    }

    @Composable
    override fun renderComposeContent() {
        CommunitySearchScreen(
            communityId = communityId,
            navigator = navigator,
            userInteraction = faTracker,
            onBackClick = CloseAction(FinishClickListener(this)),
            onFinish = FinishAction(this),
        )
    }

    override val code: Int get() = R.string.communitySearchCode

    override val token: String? get() = getString(R.string.communitySearchToken, communityId)
}
