/*
 * Parses the reCAPTCHA v3 manifest JSON held in ConfigValues into a RecaptchaManifest with Gson,
 * and falls back to RecaptchaManifest.default on any failure.
 */
package app.recaptcha2

import captcha.RecaptchaManifest
import com.google.gson.Gson
import app.logging.Logger
import app.logic.ConfigValues

class GetRecaptchaManifest constructor(
    private val tripleConfig: ConfigValues,
    private val gson: Gson
) {
    operator fun invoke(): RecaptchaManifest {
        return try {
            // The !! turns a null parse result into an exception, so that case also ends in the
            // logged default.
            gson.fromJson(tripleConfig.recaptchaV3Manifest, RecaptchaManifest::class.java)!!
        } catch (ex: Exception) {
            Logger.logError(ex)
            RecaptchaManifest.default
        }
    }
}
