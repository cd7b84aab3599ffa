package com.telretec.triple.feature.account

import androidx.compose.runtime.Composable
import app.extras.FinishClickListener
import resources.R
import account.ui.AccountScreen

class AccountActivity : AccountBaseActivity() {

    /**
     * Lazy, so faTracker is read only on first use, and every recomposition reuses the same
     * logger.
     */
    private val eventLogger by lazy { createEventLogger(this) }

    private fun createEventLogger(activity: AccountActivity): AccountEventLoggerImpl {
        return AccountEventLoggerImpl(activity.faTracker)
    }

    @Composable
    override fun ComposeRegularContainer() {
        // Rebuilt on each recomposition; onLogout forwards to its invoke.
        val finishClickListener = FinishClickListener(this)
        AccountScreen(
            eventLogger = eventLogger,
            navigator = navigator,
            onLogout = finishClickListener::invoke,
            onError = errorHandler
        )
    }

    override fun getTitleResId() = R.string.account_screen_title

    override fun getScreenName() = getString(R.string.screen_name_account)
}
