package com.telretec.triple.feature.settings

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.extras.FinishClickListener
import resources.R
import settings.ui.SettingsScreen

class SettingsActivity : SettingsBaseActivity() {

    override fun getContentLayoutRes(): Int = R.string.settings_screen_name

    override fun getTitleText(): String = getString(R.string.settings_header)

    @Composable
    override fun ComposeRegularContainer() {
        // finishWithProfileUpdated only sets RESULT_OK with a "profileUpdated" extra for the
        // caller; it does not finish the activity itself.
        SettingsScreen(
            faTracker = getFaTracker(),
            navigator = getNavigator(),
            errorHandler = getErrorHandler(),
            finishWithLog = FinishClickListener(this)::invoke,
            finishWithProfileUpdated = {
                setResult(Activity.RESULT_OK, Intent().putExtra("profileUpdated", true))
            }
        )
    }
}
