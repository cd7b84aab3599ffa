/*
 * Parsed reCAPTCHA check result, with risk and token details left untyped as Any?.
 */
package app.recaptcha3

data class ReCaptchaResponse(
    val event: ReCaptchaResponseEvent,
    val name: String,
    val riskAnalysis: Any?,
    val tokenProperties: Any?
)
