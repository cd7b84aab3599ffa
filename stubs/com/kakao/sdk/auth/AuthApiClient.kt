// Stand-in for the Kakao SDK auth module (com.kakao.sdk.auth): no token is ever stored, so none is found.
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.OAuthToken

class AuthApiClient private constructor() {
    fun hasToken(): Boolean = false

    companion object {
        val instance = AuthApiClient()
    }
}

class TokenManager internal constructor() {
    fun getToken(): OAuthToken? = null
}

class TokenManagerProvider private constructor() {
    val manager = TokenManager()

    companion object {
        val instance = TokenManagerProvider()
    }
}
