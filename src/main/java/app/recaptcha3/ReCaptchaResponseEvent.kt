package app.recaptcha3

/**
 * The assessed event as the server returns it: the token with its expected action and site key,
 * the same fields ReCaptchaRequestEvent sends.
 */
data class ReCaptchaResponseEvent(val token: String,
                                  val expectedAction: String,
                                  val siteKey: String)
