// Stand-in for the reCAPTCHA SDK (com.google.android.recaptcha): Recaptcha, RecaptchaClient, RecaptchaAction.
// No client can be made here, so asking for one fails.
package com.google.android.recaptcha

import android.app.Application

class RecaptchaAction private constructor(private val action: String) {
    override fun toString() = action

    companion object {
        @JvmField val SIGNUP = RecaptchaAction("signup")
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10_000L): Result<RecaptchaClient> =
        Result.failure(IllegalStateException("reCAPTCHA is not available."))
}
