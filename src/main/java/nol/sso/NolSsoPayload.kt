/*
 * Carries the result of a single sign-on exchange, built from an untyped map through fromMap.
 */
package nol.sso

data class NolSsoPayload(
    val accessToken: String?,
    val refreshToken: String?,
    private val code: String?,
    private val redirectUrl: String,
    val isSignUp: Boolean,
) {

    companion object Factory {
        /**
         * A key that is missing or holds the wrong type yields null, and redirectUrl and isSignUp
         * fall back to defaults instead.
         */
        fun fromMap(map: Map<String, Any?>): NolSsoPayload {
            return NolSsoPayload(
                accessToken = map["accessToken"] as? String,
                refreshToken = map["refreshToken"] as? String,
                code = map["code"] as? String,
                redirectUrl = map["redirectUrl"] as? String ?: "",
                isSignUp = map["isSignUp"] as? Boolean ?: false,
            )
        }
    }

    fun isFailed(): Boolean {
        // A null or missing code also counts as failed.
        return code != "OK"
    }
}
