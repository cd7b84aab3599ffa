// Stand-in for the Naver login SDK OAuth classes (com.navercorp.nid.oauth): NidOAuthLogin, OAuthLoginCallback,
// NidOAuthErrorCode. With no token held, a profile request or a token refresh fails and a revoke has nothing to do.
package com.navercorp.nid.oauth

import callback.ResultCallback
import com.navercorp.nid.profile.data.NidProfileResponse

class NidOAuthLogin {
    fun requestProfile(callback: ResultCallback<NidProfileResponse>) = callback.onError(-1, "no access token")

    fun revoke(callback: OAuthLoginCallback) = callback.onSuccess()

    fun callRefreshAccessTokenApi(callback: OAuthLoginCallback) = callback.onFailure(401, "no refresh token")
}

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}

enum class NidOAuthErrorCode(val code: String) {
    NONE("none"),
    CLIENT_USER_CANCEL("user_cancel"),
    SERVER_ERROR_ACCESS_DENIED("access_denied"),
}
