/*
 * Hosts the Compose account screen. It wires the screen to a lazily built analytics logger, the
 * navigator, the error handler and a back action that finishes the activity.
 */
package com.telretec.triple.feature.account

import androidx.compose.runtime.Composable
import app.extras.FinishClickListener
import resources.R
import account.ui.AccountScreen

class AccountActivity : AccountBaseActivity() {

    /**
     * The logger is built once, on first use during composition, and reused after that.
     */
    private val eventLogger by lazy { createEventLogger(this) }

    private fun createEventLogger(activity: AccountActivity): AccountEventLoggerImpl {
        return AccountEventLoggerImpl(activity.faTracker)
    }

    @Composable
    override fun renderComposeContent() {
        val finishClickListener = FinishClickListener(this)
        AccountScreen(
            eventLogger = eventLogger,
            navigator = navigator,
            onBackClick = finishClickListener::trackAndFinish,
            onError = errorHandler
        )
    }

    /**
     * Returns a string resource ID rather than the text itself.
     */
    override val code: Int get() = R.string.account_screen_title

    /**
     * Resolved through getString, so the text is looked up again each time this is read.
     */
    override val token: String get() = getString(R.string.screen_name_account)
}
