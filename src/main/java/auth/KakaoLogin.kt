/*
 * Turns the Kakao SDK's callback-based user API into suspend functions for login, profile lookup,
 * login check and unlink. Each of these is built on suspendCancellableCoroutine, with a small
 * handler that resumes the continuation only while it is still active. Login first checks for a
 * locally stored token and validates it. If there is no token, or validation reports an invalid
 * token, it falls through to interactive login, either through a choice dialog or directly through
 * the SDK. Success and user cancellation are reported to the analytics tracker, and cancellation
 * is delivered by cancelling the continuation. The SDK-initialized flag lives in the companion, so
 * KakaoSdk.init runs once per process however many instances exist.
 */
package auth

import app.logic.AnalyticsTracker
import com.telretec.triple.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * 카카오 로그인 구현체.
 * */
class KakaoLogin(
    private val context: Context,
    analytics: AnalyticsTracker,
) : BaseAuthAdapter(context.resources, analytics) {

    /** 카카오 사용자 정보 조회 결과를 받는 콜백 */
    class UserInfoCallback(private val cont: CancellableContinuation<UserProfile>) {
        /**
         * Each path first checks isActive, so a result arriving after cancellation or after an
         * earlier resume is dropped instead of throwing. The photo is passed only when
         * isDefaultImage is explicitly false; true or null both give a null photo. The third
         * UserProfile argument is always null here.
         */
        fun onUserInfoResult(user: User?, e: Throwable?) {
            if (cont.isActive) {
                if (e != null) {
                    Timber.w(e)
                    cont.resumeWithException(e)
                    return
                }
                user?.run {
                    val profile = kakaoAccount?.profile
                    val nickname = profile?.nickname
                    val profileImageUrl = if (profile?.isDefaultImage == false) {
                        profile.profileImageUrl
                    } else null
                    val email = kakaoAccount?.email
                    cont.resume(
                        UserProfile(
                            name = nickname,
                            photo = profileImageUrl,
                            null,
                            email = email,
                        )
                    )
                }
            }
        }
    }

    /**
     * Logout failures whose message is one of the two listed strings mean the token was already
     * unusable, so they are logged at info level. Any other message, including a null message, is
     * logged at error level. A null Throwable logs nothing.
     */
    private fun logLogoutError(e: Throwable?) {
        if (e != null) {
            when (e.message) {
                "expired_or_invalid_refresh_token",
                "no authentication key!" -> {
                    // 이미 토큰이 만료됐거나 유효하지 않음
                    Timber.i(e)
                }

                else -> {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Bridges the unlink callback: a non-null error resumes the waiting unlink call with that
     * exception, otherwise with Unit. Nothing happens once the continuation is no longer active.
     */
    class UnlinkCallback(private val cont: CancellableContinuation<Unit>) {
        fun onUnlinked(e: Throwable?) {
            if (cont.isActive) {
                if (e != null) {
                    cont.resumeWithException(e)
                } else {
                    cont.resume(Unit)
                }
            }
        }
    }

    /**
     * 카카오 사용자 정보를 가져온다.
     * */
    override suspend fun getCurrentProfile(): UserProfile {
        // The SDK's me call delivers its result later to UserInfoCallback, which resumes this
        // suspended call with a profile or with the error.
        return suspendCancellableCoroutine { continuation ->
            UserApiClient.instance.me(
                callback = UserInfoCallback(continuation)::onUserInfoResult
            )
        }
    }

    /** 로그아웃 처리 */
    override fun signOut() {
        // 로그아웃 시도
        UserApiClient.instance.logout { e ->
            logLogoutError(e)
        }
    }

    override val labelResId: Int get() {
        return R.string.pftalk_login_kakao
    }

    /**
     * Wraps handleLoginResult as the (token, error) lambda that the SDK login calls expect,
     * binding the continuation it must resume.
     */
    private fun createLoginCallback(
        cont: CancellableContinuation<Token>,
    ): (OAuthToken?, Throwable?) -> Unit {
        return { token, e ->
            handleLoginResult(cont, token, e)
        }
    }

    /**
     * A ClientError with reason Cancelled means the user backed out, so the cancel is tracked and
     * the continuation cancelled, and the suspended login then throws CancellationException. Any
     * other error is rethrown to the caller. A token resumes the caller with its access token
     * after success tracking.
     */
    private fun handleLoginResult(cont: CancellableContinuation<Token>, token: OAuthToken?, e: Throwable?) {
        if (cont.isActive) {
            if (e != null) {
                if ((e as? ClientError)?.reason == ClientErrorCause.Cancelled) {
                    trackCancel()
                    analytics.logName(resources.getString(R.string.pft_ga_evLabel_kakao_cancel))
                    cont.cancel()
                } else {
                    cont.resumeWithException(e)
                }
            } else if (token != null) {
                trackSuccess()
                analytics.logName(resources.getString(R.string.pft_ga_evLabel_kakao_success))
                cont.resume(Token(token.accessToken))
            }
        }
    }

    /**
     * Runs after accessTokenInfo has checked the stored token. An invalid-token error restarts
     * interactive login with the same continuation, so the caller still receives a single result.
     * On success the token is read back through getAccessToken rather than from info, and a null
     * there becomes a RuntimeException.
     */
    private fun handleTokenInfoResult(
        cont: CancellableContinuation<Token>,
        activity: FragmentActivity,
        info: AccessTokenInfo?,
        e: Throwable?,
    ) {
        if (cont.isActive) {
            if (e != null) {
                if (e is KakaoSdkError && e.isInvalidTokenError()) {
                    loginWithKakaoTalkOrAccount(activity, cont)
                } else {
                    cont.resumeWithException(e)
                }
            } else {
                val accessToken = getAccessToken()
                if (accessToken != null) {
                    trackSuccess()
                    analytics.logName(resources.getString(R.string.pft_ga_evLabel_kakao_success))
                    cont.resume(Token(accessToken))
                } else {
                    cont.resumeWithException(RuntimeException("has kakao tokenInfo but access token is null!!"))
                }
            }
        }
    }

    /**
     * 로그인 방식 선택 결과를 처리하는 LoginChoiceListener 구현 클래스이다.
     */
    class LoginChoiceHandler(
        private val activity: FragmentActivity,
        private val kakaoLogin: KakaoLogin,
        private val cont: CancellableContinuation<Token>,
    ) : LoginChoiceListener {
        /**
         * Both selections reuse createLoginCallback, so success, cancellation and errors reach the
         * continuation exactly as in the direct login paths.
         */
        override fun onKakaoTalkSelected() {
            // 카카오톡 로그인
            UserApiClient.instance.loginWithKakaoTalk(
                activity,
                callback = kakaoLogin.createLoginCallback(cont),
            )
        }

        override fun onKakaoAccountSelected() {
            // 카카오계정 로그인
            UserApiClient.instance.loginWithKakaoAccount(activity, callback = kakaoLogin.createLoginCallback(cont))
        }

        /**
         * Mirrors the cancel branch of handleLoginResult with the same tracking and analytics
         * label, then cancels the continuation so the suspended login throws
         * CancellationException.
         */
        override fun cancel() {
            kakaoLogin.trackCancel()
            kakaoLogin.analytics.logName(kakaoLogin.resources.getString(R.string.pft_ga_evLabel_kakao_cancel))
            cont.cancel()
        }
    }

    /** 로그인 방식을 Dialog 를 이용해 선택하는 방법으로 로그인 진행 */
    private fun showLoginChoiceSheet(activity: FragmentActivity, cont: CancellableContinuation<Token>) {
        // The dialog holds the handler, so a later button tap resumes this continuation; this
        // method returns before the user chooses.
        val dialog = LoginChoiceDialog.newInstance(LoginChoiceHandler(activity, this, cont))
        // show throws IllegalStateException once the activity has saved its state. Here it is
        // logged and handed to the caller through cont instead.
        try {
            dialog.show(activity.supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            Timber.d(e)
            cont.resumeWithException(e)
        }
    }

    /** 카카오톡 로그인이 가능하면 선택창으로, 아니면 카카오계정으로 로그인 진행 */
    private fun loginWithKakaoTalkOrAccount(activity: FragmentActivity, cont: CancellableContinuation<Token>) {
        // 카카오톡이 설치되어 있으면 선택창을 띄운다.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
            showLoginChoiceSheet(activity, cont)
        } else {
            // 카카오 계정으로 로그인한다.
            UserApiClient.instance.loginWithKakaoAccount(
                activity,
                callback = createLoginCallback(cont),
            )
        }
    }

    /**
     * Same binding as createLoginCallback, but for the accessTokenInfo result, and it also carries
     * the activity that is needed if login must restart.
     */
    private fun createAccessInfoCallback(
        activity: FragmentActivity,
        cont: CancellableContinuation<Token>,
    ): (AccessTokenInfo?, Throwable?) -> Unit {
        return { info, e ->
            handleTokenInfoResult(cont, activity, info, e)
        }
    }

    /**
     * Always returns false; Kakao results arrive through SDK callbacks, not through this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * 카카오 로그인 후 액세스 토큰을 돌려준다.
     * */
    suspend fun loginWithKakao(activity: FragmentActivity): Token {
        // The oauth analytics label is logged on every attempt, before branching. With a stored
        // token the token is validated first, and only a failed validation leads to the
        // interactive flow in handleTokenInfoResult.
        return suspendCancellableCoroutine { continuation ->
            analytics.logName(activity.getString(R.string.pft_ga_evlabel_kakao_oauth))
            if (AuthApiClient.instance.hasToken()) {
                // 토큰이 있다면 토큰을 검증한다.
                UserApiClient.instance.accessTokenInfo(createAccessInfoCallback(activity, continuation))
            } else {
                // 토큰이 존재하지 않는 경우 로그인을 시도한다.
                loginWithKakaoTalkOrAccount(activity, continuation)
            }
        }
    }

    suspend fun loginWithKakaoAccount(activity: FragmentActivity): Token {
        // Same token validation as loginWithKakao, but with no stored token it calls the SDK's
        // loginWithKakaoTalk directly, with no choice dialog and no availability check.
        return suspendCancellableCoroutine { continuation ->
            analytics.logName(activity.getString(R.string.pft_ga_evlabel_kakao_oauth))
            if (AuthApiClient.instance.hasToken()) {
                // 토큰이 있다면 토큰을 검증한다.
                UserApiClient.instance.accessTokenInfo(createAccessInfoCallback(activity, continuation))
            } else {
                // 토큰이 존재하지 않는 경우 카카오톡으로 로그인을 시도한다.
                UserApiClient.instance.loginWithKakaoTalk(activity, callback = createLoginCallback(continuation))
            }
        }
    }

    /**
     * Calls the SDK's loginWithKakaoAccount directly, with no stored-token check and no oauth
     * analytics label.
     */
    suspend fun loginWithKakaoTalk(activity: Activity): Token {
        return suspendCancellableCoroutine { continuation ->
            UserApiClient.instance.loginWithKakaoAccount(activity, callback = createLoginCallback(continuation))
        }
    }

    /**
     * Maps token validation to a Boolean: success gives true, an invalid-token KakaoSdkError gives
     * false, and any other error is thrown to isLoggedIn's caller.
     */
    class AccessTokenCallback(private val cont: CancellableContinuation<Boolean>) {
        fun onAccessTokenInfoResult(info: AccessTokenInfo?, e: Throwable?) {
            if (cont.isActive) {
                if (e != null) {
                    if (e is KakaoSdkError && e.isInvalidTokenError()) {
                        // 유효하지 않은 토큰 상태
                        cont.resume(false)
                    } else {
                        cont.resumeWithException(e)
                    }
                } else {
                    cont.resume(true)
                }
            }
        }
    }

    /** 로그인 여부를 확인한다. */
    suspend fun isLoggedIn(): Boolean {
        // Example: with no stored token this resumes at once with false and no user API call is
        // made. With a stored but rejected token, accessTokenInfo reports an invalid-token error
        // and the result is false.
        return suspendCancellableCoroutine { continuation ->
            // 카카오 액세스 토큰이 없으면 비 로그인 상태
            if (AuthApiClient.instance.hasToken()) {
                // 로컬에 토큰은 있지만 비 로그인 상태일 수 있다.
                UserApiClient.instance.accessTokenInfo(AccessTokenCallback(continuation)::onAccessTokenInfoResult)
            } else {
                continuation.resume(false)
            }
        }
    }

    /** 연계끊기. */
    suspend fun unlink() {
        // Suspends until the SDK reports unlink success or failure through UnlinkCallback.
        return suspendCancellableCoroutine { continuation ->
            UserApiClient.instance.unlink(UnlinkCallback(continuation)::onUnlinked)
        }
    }

    /** 전달받은 앱 키로 SDK 를 초기화한다. */
    @Synchronized
    fun initialize(appKey: String) {
        // 한번만 초기화한다.
        if (!sdkInitialized) {
            // The flag is set only after init returns, so if init throws, a later call tries
            // again.
            KakaoSdk.init(context, appKey)
            sdkInitialized = true
        }
    }

    /**
     * 저장된 카카오 액세스 토큰을 반환한다.
     */
    fun getAccessToken(): String? {
        // Reads the token the SDK keeps locally; the result is null when no token is stored.
        return TokenManagerProvider.instance.manager.getToken()?.accessToken
    }

    companion object {
        private var sdkInitialized: Boolean = false
    }
}
