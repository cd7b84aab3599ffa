/*
 * Request body that wraps one reCAPTCHA event to be checked.
 */
package app.recaptcha3

data class ReCaptchaRequest(val event: ReCaptchaRequestEvent)
