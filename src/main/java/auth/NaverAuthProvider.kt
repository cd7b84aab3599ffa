/*
 * Wraps the Naver login SDK in suspend functions for sign-in, profile lookup and access
 * revocation. Each suspend call opens a cancellable continuation and hands a private callback
 * object to the SDK. That callback later resumes, cancels or fails the continuation, and checks
 * isActive first. initialize must run before login because it sets up the SDK once per process and
 * records whether this instance did so. Profile results are mapped into UserProfile with Naver's
 * stock avatar URLs dropped, and login outcomes are logged through the inherited analytics
 * tracker.
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import app.error5.DetailedException
import app.logic.AnalyticsTracker
import com.telretec.triple.R
import callback.ResultCallback
import com.navercorp.nid.profile.data.NidProfileResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.oauth.NidOAuthLogin

class NaverAuthProvider(
    private val context: Context,
    analytics: AnalyticsTracker
) : BaseAuthAdapter(context.resources, analytics) {

    companion object {
        /**
         * Compared by exact string equality in filterDefaultImage, so any other URL, even a small
         * variant of these, passes through.
         */
        private val defaultProfileImages = arrayOf(
            "https://static.nid.naver.com/images/web/user/default.png",
            "https://ssl.pstatic.net/static/pwe/address/img_profile.png"
        )
    }

    /**
     * Only initialize sets this, and only after a setup performed by this instance succeeds;
     * nothing resets it.
     */
    private var initialized = false

    val isInitialized: Boolean
        get() = initialized

    /**
     * Synchronized so that two concurrent callers cannot both see the SDK as uninitialized and set
     * it up twice. If the SDK is already initialized, nothing runs and initialized keeps its
     * value. A setup exception is swallowed after being sent as an ExperimentalFeatureEvent with
     * the device model and exception class names, leaving initialized false.
     */
    @Synchronized
    fun initialize(clientId: String, clientSecret: String, clientName: String) {
        if (!NaverIdLoginSDK.isInitialized()) {
            try {
                NaverIdLoginSDK.initialize(context, clientId, clientSecret, clientName)
                NaverIdLoginSDK.setUseInAppBrowser(false)
                // Reached only when both SDK calls above returned without throwing.
                initialized = true
            } catch (e: Exception) {
                Analytics.track(
                    ExperimentalFeatureEvent(
                        category = context.getString(R.string.experimental_feature_naver_init),
                        action = context.getString(R.string.experimental_feature_status_failure),
                        params = mapOf(
                            "model" to Build.MODEL,
                            "naver_sdk_version" to "5.10.0",
                            "exception" to e.javaClass.name,
                            "cause" to e.cause?.javaClass?.name
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns false for every request; the Naver flow reports its outcome through LoginCallback
     * instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        return false
    }

    override fun signOut() {
        NaverIdLoginSDK.logout()
    }

    override val labelResId: Int get() {
        return R.string.experimental_feature_naver_login_result
    }

    /**
     * Suspends until LoginCallback resumes with the access token, cancels on a user cancel or
     * denial, or throws DetailedException for any other error.
     */
    suspend fun login(activity: Activity): Token {
        return suspendCancellableCoroutine { cont ->
            analytics.logName(activity.getString(R.string.experimental_feature_naver_login))

            NaverIdLoginSDK.login(activity, LoginCallback(cont, this))
        }
    }

    /**
     * Uses a fresh NidOAuthLogin per call, and ProfileCallback completes the suspension.
     */
    override suspend fun getCurrentProfile(): UserProfile {
        return suspendCancellableCoroutine { cont ->
            val nidOAuthLogin = NidOAuthLogin()
            nidOAuthLogin.requestProfile(ProfileCallback(cont, this))
        }
    }

    /**
     * LogoutCallback resumes with Unit or throws DetailedException carrying the HTTP status and
     * message.
     */
    suspend fun revokeAccess() {
        return suspendCancellableCoroutine { cont ->
            val nidOAuthLogin = NidOAuthLogin()
            nidOAuthLogin.revoke(LogoutCallback(cont))
        }
    }

    // Naver's placeholder pictures are treated as having no profile image
    private fun filterDefaultImage(profileUrl: String?): String? {
        // A null URL is not in the array, so null comes back unchanged; either listed URL also
        // yields null.
        return if (profileUrl in defaultProfileImages) null else profileUrl
    }

    private class LoginCallback(
        private val continuation: CancellableContinuation<Token>,
        private val provider: NaverAuthProvider
    ) : OAuthLoginCallback {

        override fun onSuccess() {
            // A cancelled or already completed continuation is left alone, so late callbacks do
            // nothing.
            if (!continuation.isActive) {
                return
            }

            val accessToken = NaverIdLoginSDK.getAccessToken() ?: return

            provider.trackSuccess()
            provider.analytics.logName(provider.context.getString(R.string.experimental_feature_naver_success))

            continuation.resume(Token(accessToken))
        }

        override fun onFailure(httpStatus: Int, message: String) {
            if (!continuation.isActive) {
                return
            }

            // The SDK's last recorded error decides the outcome; the httpStatus and message
            // arguments are not used here.
            val errorCode = NaverIdLoginSDK.getLastErrorCode()
            val errorMessage = NaverIdLoginSDK.getLastErrorDescription()

            val isCancelled = errorCode == NidOAuthErrorCode.CLIENT_USER_CANCEL
            val isAccessDenied = errorCode == NidOAuthErrorCode.SERVER_ERROR_ACCESS_DENIED

            // A user cancel or denial cancels the login instead of failing it
            if (isCancelled || isAccessDenied) {
                provider.trackCancel()
                provider.analytics.logName(provider.context.getString(R.string.experimental_feature_naver_cancel))
                // Cancelling makes login throw CancellationException to its caller rather than a
                // DetailedException.
                continuation.cancel()
            } else {
                continuation.resumeWithException(
                    DetailedException("errorCode : ${errorCode.code} , errorMsg : $errorMessage")
                )
            }
        }

        override fun onError(errorCode: Int, message: String) {
            // Errors share the failure path, which reads the SDK's last error instead of these
            // arguments.
            onFailure(errorCode, message)
        }
    }

    private class ProfileCallback(
        private val continuation: CancellableContinuation<UserProfile>,
        private val provider: NaverAuthProvider
    ) : ResultCallback<NidProfileResponse> {

        override fun onSuccess(result: NidProfileResponse) {
            if (!continuation.isActive) {
                return
            }

            val profile = result.profile
            // Nickname wins over real name. If profile is null, every field becomes null, but a
            // UserProfile is still returned.
            val nickname = profile?.nickname ?: profile?.name
            val profileImage = provider.filterDefaultImage(profile?.profileImage)
            val gender = profile?.gender
            val email = profile?.email

            continuation.resume(
                UserProfile(
                    name = nickname,
                    photo = profileImage,
                    gender = gender,
                    email = email
                )
            )
        }

        override fun onHttpError(httpStatus: Int, message: String) {
            if (!continuation.isActive) {
                return
            }

            // The localized account error is followed by status and message, e.g. status 401 with
            // message "x" appends " (401,x)".
            continuation.resumeWithException(
                DetailedException(provider.context.getString(R.string.signup_error_account) + " ($httpStatus,$message)")
            )
        }

        override fun onError(errorCode: Int, message: String) {
            // The errorCode lands in the httpStatus slot of the thrown message.
            onHttpError(errorCode, message)
        }
    }

    /**
     * Only revokeAccess uses this callback; signOut calls the SDK's logout with no callback.
     */
    private class LogoutCallback(
        private val continuation: CancellableContinuation<Unit>
    ) : OAuthLoginCallback {

        override fun onSuccess() {
            if (!continuation.isActive) {
                return
            }

            continuation.resume(Unit)
        }

        override fun onFailure(httpStatus: Int, message: String) {
            if (!continuation.isActive) {
                return
            }

            continuation.resumeWithException(
                DetailedException("httpStatus : $httpStatus , errorMsg : $message")
            )
        }

        override fun onError(errorCode: Int, message: String) {
            // The errorCode is printed as the httpStatus in the failure message.
            onFailure(errorCode, message)
        }
    }
}
