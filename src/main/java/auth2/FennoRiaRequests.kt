/*
 * Sends the three token calls (issue, refresh and revoke) by reading credentials from
 * NidOAuthStorage at call time and passing them, with a fixed referrer and ClientInfoProvider's
 * value, to FennoRiaApi. Each method suspends and returns the raw Retrofit Response, so checking
 * the status and storing tokens is left to the caller.
 */
package auth2

import com.navercorp.nid.oauth.data.NidOAuthResponse
import network.ClientInfoProvider
import retrofit2.Response
import storage.NidOAuthStorage

internal class FennoRiaRequests {

    /**
     * 엑세스 토큰 요청
     */
    suspend fun fetchAccessToken(): Response<NidOAuthResponse> {
        // A credential missing from storage is sent as an empty string rather than failing here.
        return FennoRiaApi.create().fetch(
            clientId = NidOAuthStorage.clientId.orEmpty(),
            clientSecret = NidOAuthStorage.clientSecret.orEmpty(),
            authorizationCode = NidOAuthStorage.authCode.orEmpty(),
            referrer = "android-5.10.0",
            clientInfo = ClientInfoProvider.get()
        )
    }

    /**
     * 엑세스 토큰 갱신 요청
     */
    suspend fun refreshAccessToken(): Response<NidOAuthResponse> {
        return FennoRiaApi.create().refresh(
            clientId = NidOAuthStorage.clientId.orEmpty(),
            clientSecret = NidOAuthStorage.clientSecret.orEmpty(),
            refreshToken = NidOAuthStorage.refreshToken.orEmpty(),
            accessToken = NidOAuthStorage.accessToken.orEmpty(),
            referrer = "android-5.10.0",
            clientInfo = ClientInfoProvider.get()
        )
    }

    /**
     * 엑세스 토큰 삭제 요청
     */
    suspend fun revokeAccessToken(): Response<NidOAuthResponse> {
        // Revokes NidOAuthStorage.tokenToRevoke, not accessToken, so that field must be set before
        // this call.
        return FennoRiaApi.create().revoke(
            clientId = NidOAuthStorage.clientId.orEmpty(),
            clientSecret = NidOAuthStorage.clientSecret.orEmpty(),
            accessToken = NidOAuthStorage.tokenToRevoke.orEmpty(),
            referrer = "android-5.10.0",
            clientInfo = ClientInfoProvider.get()
        )
    }
}
