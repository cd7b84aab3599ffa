package com.telretec.triple.feature.settings

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.extras.FinishClickListener
import resources.R
import settings.ui.SettingsScreen

class SettingsActivity : SettingsBaseActivity() {

    override val code: Int get() = R.string.settings_screen_name

    override val token: String get() = getString(R.string.settings_header)

    @Composable
    override fun renderComposeContent() {
        // onProfileUpdated only sets RESULT_OK with a "profileUpdated" extra for the
        // caller; it does not finish the activity itself.
        SettingsScreen(
            userInteraction = faTracker,
            navigator = navigator,
            onError = errorHandler,
            onBackClick = FinishClickListener(this)::trackAndFinish,
            onProfileUpdated = {
                setResult(Activity.RESULT_OK, Intent().putExtra("profileUpdated", true))
            }
        )
    }
}
