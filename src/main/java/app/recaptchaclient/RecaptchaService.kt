package app.recaptchaclient

import android.app.Application
import android.content.Context
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient

/**
 * Creates the reCAPTCHA client for a site key and runs an action on it for a token.
 */
object RecaptchaService {
    suspend fun createClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Recaptcha.getClient(application, siteKey)

    suspend fun executeToken(context: Context, client: RecaptchaClient, action: RecaptchaAction): Result<String> =
        client.execute(action)
}
