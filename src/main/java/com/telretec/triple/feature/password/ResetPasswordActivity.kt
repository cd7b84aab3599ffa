package com.telretec.triple.feature.password

import com.telretec.triple.R
import androidx.compose.runtime.Composable
import app.password.ui.ResetPasswordScreen
import app.extras.FinishClickListener
import app.di2.ResourceIds2

class ResetPasswordActivity : PasswordBaseActivity() {

    override fun getCode(): Int {
        return R.string.reset_password_code
    }

    override fun getToken(): String {
        // Resolved with getString on every call instead of being cached.
        return getString(R.string.auth_please_enter)
    }

    @Composable
    override fun renderComposeContent() {
        // Errors from the screen go to the handler that getErrorHandler supplies.
        ResetPasswordScreen(
            onExit = FinishClickListener(this)::invoke,
            errorHandler = getErrorHandler(),
        )
    }
}
