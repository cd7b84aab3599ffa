// Stand-in for the firebase-auth credentials and providers (com.google.firebase.auth): AuthCredential,
// EmailAuthProvider, FacebookAuthProvider, OAuthProvider.
package com.google.firebase.auth

class AuthCredential internal constructor(val provider: String, internal val email: String? = null, internal val password: String? = null)

object EmailAuthProvider {
    const val EMAIL_PASSWORD_SIGN_IN_METHOD = "password"

    @JvmStatic
    fun getCredential(email: String, password: String) = AuthCredential("password", email, password)
}

object FacebookAuthProvider {
    /**
     * The access token is dropped here, unlike Firebase, whose credential carries it to sign-in.
     */
    @JvmStatic
    fun getCredential(accessToken: String) = AuthCredential("facebook.com")
}

class OAuthProvider private constructor(val providerId: String) {
    class Builder internal constructor(private val providerId: String) {
        fun setScopes(scopes: List<String>) = this
        fun addCustomParameter(name: String, value: String) = this
        fun build() = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String) = Builder(providerId)
    }
}
