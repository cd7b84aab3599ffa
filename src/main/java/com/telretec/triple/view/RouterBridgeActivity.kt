/*
 * Dispatches a routed link to a screen. readIntentExtras stores the matched path pattern, and
 * onCreate launches a coroutine that switches on it: it runs the delete-account check, opens the
 * NOL linkage screen, or finishes when the pattern is unknown or null.
 */
package com.telretec.triple.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.R
import com.telretec.triple.util.overrideEnterTransition
import analytics.AnalyticsHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logic.UserLogic

/**
 * Router가 매칭한 path 패턴에 따라 화면을 분기하는 bridge.
 *
 * Intent extra "router_matched_pattern": Router가 매칭한 path 패턴 (e.g. "/settings/delete-account")
 */
class RouterBridgeActivity : BaseRouterBridgeActivity(), AnalyticsHost {

    @Inject
    lateinit var userLogic: UserLogic

    override val token: String? get() {
        return ViewConstants.defaultKey
    }

    override val code: Int get() {
        return R.string.screen_router_bridge
    }

    /**
     * Router가 매칭한 path 패턴. 예: "/settings/delete-account"
     */
    private var matchedPattern: String? = null

    /**
     * A missing extra leaves matchedPattern null, and the when in onCreate then takes the else
     * branch and finishes.
     */
    override fun readIntentExtras(intent: android.content.Intent) {
        matchedPattern = intent.getStringExtra("router_matched_pattern")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exceptions thrown in any branch, such as from the user lookup, go to errorHandler.
        lifecycleScope.launch(errorHandler) {
            when (matchedPattern) {
                "/settings/delete-account" -> handleDeleteAccount()
                "/nol/member/linkage" -> navigator.showNolLinkage()
                else -> finish()
            }
            // Runs after every branch, including the finish() one, with 0 for both animation
            // arguments.
            this@RouterBridgeActivity.overrideEnterTransition(0, 0)
        }
    }

    /**
     * Suspends on userLogic.me(true) to get the current user, then sends NOL-connected users to
     * showNolConnected and every other user to openUnregister.
     */
    private suspend fun handleDeleteAccount() {
        val user = userLogic.me(true)
        if (user.nolConnected) {
            navigator.showNolConnected()
        } else {
            navigator.openUnregister()
        }
    }
}
