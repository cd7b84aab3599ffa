/*
 * Keeps the WebView authentication cookie in step with the user's login state.
 * updateWebViewAuthCookie clears the cookie when logged out; otherwise it asks getWebViewAuthToken
 * for a fresh session and stores it as cookies. getWebViewAuthToken serializes requests through a
 * mutex and relies on requestWebViewAuthToken, which retries once after a 401. The cookie URL
 * comes from a string resource, read lazily on first use.
 */
package webview

import android.app.Activity
import android.content.Context
import api.UserAuthService
import api.UserApi
import app.R
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.event.AccountEventBus
import app.extras.WebViewSettings
import app.logic.ConfigValues
import app.logic.DeviceLogic
import app.logic.UserLogic
import com.google.gson.Gson
import com.telretec.triple.api.model.request.auth.WebViewAuthRequest
import com.telretec.triple.api.model.response.auth.WebViewAuthResponse
import com.telretec.triple.pref.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger
import retrofit2.HttpException
import session.token.WebViewAuthToken
import java.net.HttpURLConnection
import java.time.LocalDateTime
import java.util.WeakHashMap

class WebViewLogic(
    private val context: Context,
    private val deviceLogic: DeviceLogic,
    private val userPref: UserPref,
    private val userApi: UserApi,
    private val authApi: UserAuthService,
    private val tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    applicationScope: CoroutineScope,
    authenticateEventBus: AccountEventBus,
) {

    /**
     * Set only after a token has been stored; while true and the cookie state is valid,
     * updateWebViewAuthCookie returns without any network call.
     */
    private var cookieUpdated = false

    /**
     * Serializes token requests so concurrent callers never issue overlapping createWebViewSession
     * calls; each waiting caller still makes its own request afterwards.
     */
    private val mutex = Mutex()

    /**
     * Keys are held weakly, so an Activity that is never removed can still be garbage collected.
     */
    private val activeActivities = WeakHashMap<Activity, Boolean>()

    /**
     * The property would otherwise generate a JVM getter named getCookieUrl, clashing with the
     * explicit function of that name.
     */
    @get:JvmName("cookieUrlLazy")
    private val cookieUrl: String by lazy { loadCookieUrl() }

    private val gson = Gson()

    private fun clearCookie() {
        WebViewSettings.clearCookie(getCookieUrl())
    }

    /**
     * Missing tokens become empty strings, so a request is still built when the preferences are
     * empty.
     */
    private fun createAuthRequest(): WebViewAuthRequest {
        return WebViewAuthRequest(
            deviceId = deviceLogic.getDeviceId(),
            refreshToken = userPref.refreshToken.get().orEmpty(),
            accessToken = userPref.accessToken.get().orEmpty(),
        )
    }

    private fun getCookieUrl(): String = cookieUrl

    /**
     * Non-HTTP errors report a null code; an HTTP 401 reports code 401 plus the exception message.
     */
    private fun reportError(e: Exception, action: String) {
        val data = mapOf(
            "code" to (e as? HttpException)?.code(),
            "message" to e.message
        )
        Analytics.track(InternalLogEvent("정보수집", action, data))
    }

    /**
     * Non-HTTP failures return null without analytics. After getMe, createAuthRequest runs again
     * so the single retry reads the token preferences anew rather than reusing the first request.
     */
    private suspend fun requestWebViewAuthToken(): WebViewAuthResponse? {
        return try {
            authApi.createWebViewSession(createAuthRequest())
        } catch (e: Exception) {
            Logger.logError(e)
            when (e) {
                !is HttpException -> null
                else -> {
                    reportError(e, "웹뷰인증토큰_요청실패")
                    when (e.code()) {
                        // Unauthorized: refresh the user session once and retry
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            try {
                                userApi.getMe()
                                authApi.createWebViewSession(createAuthRequest())
                            } catch (retryError: Exception) {
                                reportError(retryError, "웹뷰인증토큰_재요청실패")
                                Logger.logError(retryError)
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }
    }

    private fun loadCookieUrl(): String = context.getString(R.string.cookie_url)

    private fun saveAuthToken(webViewAuthToken: WebViewAuthToken) {
        WebViewSettings.setCookies(getCookieUrl(), webViewAuthToken)
    }

    /**
     * A logged-out user gets null without taking the lock; createdAt is stamped on the device, not
     * taken from the response.
     */
    suspend fun getWebViewAuthToken(): WebViewAuthToken? = when {
        !userLogic.isLoggedIn() -> {
            Logger.logNonFatal(RuntimeException("User is not logged in"))
            null
        }
        else -> {
            mutex.withLock {
                // A failed request leaves the lock block early with null.
                val response = requestWebViewAuthToken() ?: return@withLock null
                WebViewAuthToken(
                    deviceId = response.deviceId,
                    refreshToken = response.refreshToken,
                    accessToken = response.accessToken,
                    sotoSession = response.sotoSession,
                    createdAt = LocalDateTime.now()
                )
            }
        }
    }

    fun removeActivity(activity: Activity) {
        activeActivities.remove(activity)
    }

    fun addActivity(activity: Activity) {
        activeActivities[activity] = true
    }

    suspend fun updateWebViewAuthCookie() {
        when (userLogic.isLoggedIn()) {
            false -> {
                clearCookie()
            }
            else -> {
                val cookieState = WebViewSettings.getCookieState(getCookieUrl())

                // Both conditions are needed: a valid cookie set elsewhere does not count until
                // this class has stored one itself.
                if (cookieUpdated && cookieState.isValid()) {
                    return
                }

                val webViewAuthToken = getWebViewAuthToken()
                // On null the cookie and flag stay unchanged, so the next call tries again.
                if (webViewAuthToken != null) {
                    saveAuthToken(webViewAuthToken = webViewAuthToken)
                    cookieUpdated = true
                }
            }
        }
    }
}
