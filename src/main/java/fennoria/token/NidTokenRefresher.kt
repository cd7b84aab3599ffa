package fennoria.token

import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the Naver login SDK for a new access token with the refresh token it holds; true once a new
 * token is issued, false when the SDK reports a failure or an error.
 */
class NidTokenRefresher {

    suspend fun refreshToken(): Boolean = suspendCancellableCoroutine { continuation ->
        NidOAuthLogin().callRefreshAccessTokenApi(object : OAuthLoginCallback {
            override fun onSuccess() = continuation.resume(true)
            override fun onFailure(httpStatus: Int, message: String) = continuation.resume(false)
            override fun onError(errorCode: Int, message: String) = continuation.resume(false)
        })
    }
}
