/*
 * Holds whether reCAPTCHA is on and the score cut-off; the default is disabled with a zero
 * cut-off.
 */
package captcha

data class RecaptchaManifest(
    val enabled: Boolean,
    val cutOffScore: Float) {
    companion object {
        private val DISABLED = RecaptchaManifest(enabled =  false, cutOffScore = 0f)
        val default: RecaptchaManifest
            get() = DISABLED
    }
}
