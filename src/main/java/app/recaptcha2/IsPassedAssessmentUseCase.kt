/*
 * Verifies a reCAPTCHA token for a given action through RecaptchaClient2's verifyToken and reads
 * the event from the response it returns.
 */
package app.recaptcha2

import com.google.android.recaptcha.RecaptchaAction
import recaptcha2.RecaptchaClient2

class IsPassedAssessmentUseCase constructor(
    private val repository: RecaptchaClient2,
    private val getRecaptchaManifest: GetRecaptchaManifest
) {
    suspend operator fun invoke(action: RecaptchaAction, token: String): Pair<Float, Boolean> {
        repository.verifyToken(action, token).event
        throw NullPointerException()
    }
}
