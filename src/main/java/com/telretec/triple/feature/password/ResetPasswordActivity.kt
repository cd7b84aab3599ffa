/*
 * Shows the reset-password screen as Compose content, finishing the activity on back clicks and
 * passing screen errors to the inherited errorHandler.
 */
package com.telretec.triple.feature.password

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import app.password.ui.ResetPasswordScreen
import app.extras.FinishClickListener
import app.di2.ResourceIds2

class ResetPasswordActivity : PasswordBaseActivity() {

    override val code: Int get() {
        return R.string.reset_password_code
    }

    /**
     * Resolves the text with getString, whereas code hands back only the resource id.
     */
    override val token: String get() {
        return getString(R.string.auth_please_enter)
    }

    @Composable
    override fun renderComposeContent() {
        ResetPasswordScreen(
            onBackClick = FinishClickListener(this)::trackAndFinish,
            onError = errorHandler,
        )
    }
}
