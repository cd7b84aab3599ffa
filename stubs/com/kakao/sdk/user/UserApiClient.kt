// Stand-in for the Kakao SDK user module (com.kakao.sdk.user.UserApiClient): logins end as cancelled by the user,
// lookups that need a token find none, and KakaoTalk counts as not installed.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    private fun noToken() = ClientError(ClientErrorCause.TokenNotFound, "authentication tokens don't exist.")

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(null, ClientError(ClientErrorCause.Cancelled, "user cancelled"))

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        callback(null, ClientError(ClientErrorCause.Cancelled, "user cancelled"))

    fun me(callback: (user: User?, error: Throwable?) -> Unit) = callback(null, noToken())

    fun accessTokenInfo(callback: (tokenInfo: AccessTokenInfo?, error: Throwable?) -> Unit) = callback(null, noToken())

    fun logout(callback: (error: Throwable?) -> Unit) = callback(null)

    fun unlink(callback: (error: Throwable?) -> Unit) = callback(noToken())

    companion object {
        val instance = UserApiClient()
    }
}
