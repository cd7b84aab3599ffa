/*
 * Declares a suspending reCAPTCHA contract: obtain a token for an action, then verify that token
 * for the same action.
 */
package recaptcha2

import app.recaptcha3.ReCaptchaResponse
import com.google.android.recaptcha.RecaptchaAction

interface RecaptchaClient2 {
    suspend fun fetchToken(action: RecaptchaAction): String

    suspend fun verifyToken(action: RecaptchaAction, token: String): ReCaptchaResponse
}
