/*
 * Builds linkage page URLs from a LinkageConfig, wrapping most of them in buildLoginRedirect so
 * they open through the login page with the target passed as redirectUrl.
 */
package app.settings.linkage

import android.net.Uri

class LinkageUrlBuilder(
    private val config: LinkageConfig,
) {

    val serviceUrl = "${config.webHost}/?service=wayfarer"

    /**
     * Computed once at construction, so the config is read only then.
     */
    val pointUrl = buildLoginRedirect("${config.pointHost}/orbit-point")

    private val withdrawUrl = buildLoginRedirect("${config.webHost}/withdraw?service=wayfarer")

    val withdrawPageUrl: String
        get() = withdrawUrl

    /**
     * Rebuilt on each read and passes its own URL as a redirect parameter, so the inner URL is
     * encoded twice: first by appendQueryParameter, then by Uri.encode.
     */
    val myAccountUrl: String
        get() {
            val myAccountUrl = "${config.webHost}/myaccount?service=wayfarer"
            val myAccountRedirectUrl = Uri.parse(myAccountUrl).buildUpon()
                .appendQueryParameter("redirect", myAccountUrl)
                .build()
                .toString()
            return buildLoginRedirect(myAccountRedirectUrl)
        }

    val linkageUrl = "${config.authHost}/auth-web/orbit/linkage"

    fun buildLoginRedirect(redirectUrl: String) =
        "${config.loginBaseUrl}?source=wayfarer&redirectUrl=${Uri.encode(redirectUrl)}"
}
