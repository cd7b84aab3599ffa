/*
 * Fetches a reCAPTCHA token for the given action from RecaptchaClient2, suspending until the
 * client returns it.
 */
package app.recaptcha2

import com.google.android.recaptcha.RecaptchaAction
import recaptcha2.RecaptchaClient2

class RecaptchaTokenProvider constructor(
    private val repository: RecaptchaClient2
) {
    suspend operator fun invoke(action: RecaptchaAction): String {
        return repository.fetchToken(action)
    }
}
