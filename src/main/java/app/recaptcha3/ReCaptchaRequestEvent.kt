/*
 * Client token, expected action name and site key sent for checking.
 */
package app.recaptcha3

data class ReCaptchaRequestEvent(val token: String,
                                 val expectedAction: String,
                                 val siteKey: String)
