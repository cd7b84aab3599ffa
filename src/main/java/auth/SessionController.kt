/*
 * Supplies the app auth token for the current user and renews it under a lock whenever the
 * authToken getter is read. The getter either migrates a stored soto session by exchanging a
 * Firebase ID token for a new app session, or refreshes with the stored refresh token, falling
 * back to creating a new session on a 401 while signed in. Failures go through handleRenewError,
 * which may clear authentication depending on the exception type or HTTP code. Each branch is
 * tracked in analytics, and shouldSkipAuth exempts the session-creation request.
 */
package auth

import api.UserAuthService
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.google.firebase.FirebaseException
import app.error5.AppRuntimeException
import app.logic.AuthenticateLogic
import app.logic.DeviceLogic
import app.logic.NetworkLogic
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.telretec.triple.api.model.request.auth.AppAuthRefreshRequest
import com.telretec.triple.api.model.request.auth.AppAuthRequest
import com.telretec.triple.api.model.response.auth.asAppAuthToken
import com.telretec.triple.pref.UserPref
import errors.ErrorReporter
import kotlinx.coroutines.runBlocking
import network.error.HttpErrorChecker
import okhttp3.Request
import java.net.HttpURLConnection
import timber.log.Timber
import retrofit2.HttpException
import session.token.AppAuthToken
import tracing.TraceEvent

/**
 * 유저에 대한 인증 토큰 및 인증 세션을 관리한다.
 * 인증 토큰이 만료되면 서버로부터 앱 인증 토큰을 재발급 받는다.
 */
class SessionController(
        private val userPref: UserPref,
        private val client: UserAuthService,
        private val authenticateLogic: AuthenticateLogic,
        private val deviceLogic: DeviceLogic,
        private val networkLogic: NetworkLogic,
) : UserPrefAuthBase(userPref) {

    /**
     * Kotlin's default lazy is synchronized, so the device id is fetched once on first use and
     * reused by every later request.
     */
    private val deviceIdLazy = lazy { deviceLogic.getDeviceId() }

    override val deviceId: String get() = deviceIdLazy.value

    /**
     * 앱 인증 토큰 발급 API를 호출해서 신규 토큰 정보를 받아 온다.
     */
    private fun fetchAppAuthToken(): AppAuthToken {
        // runBlocking blocks the calling thread until the suspending calls finish, which lets this
        // synchronous getter path use coroutine APIs.
        val firebaseAuthToken = runBlocking { authenticateLogic.getFirebaseUserIdToken() }
        val request = AppAuthRequest(
            token = firebaseAuthToken,
            deviceId = deviceId
        )
        // The response is converted with the same device id that was sent in the request.
        return runBlocking { client.createAppSession(request) }.asAppAuthToken(deviceId)
    }

    /**
     * 인증 토큰 갱신 과정에서 발생하는 에러를 처리한다.
     * @param exception 인증 토큰 갱신 실패 시 발생하는 에러
     */
    private fun handleRenewError(exception: Exception) {
        ErrorReporter.report(exception)

        // An HttpException is taken either directly or from the cause, so an exception wrapping a
        // 404 response still reaches the HTTP branch. Otherwise the type checks below run in order
        // and the first match wins.
        when (val httpException = exception as? HttpException ?: exception.cause as? HttpException) {
            null -> when {
                exception is DormantAccountException -> {
                    // 휴면계정 에러는 로그아웃 처리한다.
                    authenticateLogic.clearAuthentication()
                }
                exception is RefreshFailedException -> {
                    // 앱 인증 세션 갱신 중 실패 에러는 로그아웃 처리한다.
                    authenticateLogic.clearAuthentication()
                }
                exception is AppRuntimeException -> {
                    // 로그만 출력한다.
                    Timber.i(exception)
                }
                exception is FirebaseAuthInvalidUserException || exception.cause is FirebaseAuthInvalidUserException -> {
                    // 파이어 베이스 인증 예외는 로그아웃 처리
                    authenticateLogic.clearAuthentication()
                }
                // Only the cause's message is inspected here, and authentication is cleared only
                // when it contains the USER_NOT_FOUND text.
                exception.cause is FirebaseException -> {
                    // 메시지에 USER_NOT_FOUND 가 포함된 경우 로그아웃 처리한다.
                    exception.cause?.message
                        ?.run {
                            if (contains("USER_NOT_FOUND")) {
                                authenticateLogic.clearAuthentication()
                            }
                        }
                }
                else -> {
                }
            }
            else -> {
                // Only 400, 401, 403 and 404 log the user out. Codes such as 500 or 429 are
                // reported but leave the session in place.
                when (httpException.code()) {
                    400, 401, 403, 404 -> {
                        // 앱 세션 갱신에서 에러가 발생하는 경우 로그아웃 처리를 한다.
                        authenticateLogic.clearAuthenticationWithDefaultMessage()
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * The setter delegates to the base class, so assignments inside the getter write to stored
     * state instead of calling the getter again.
     */
    override var authToken: AppAuthToken?
        set(value) { super.authToken = value }
        get() {
        // The value is captured before taking the lock. A thread that waited can then compare it
        // with the value read inside the lock and, if another thread already renewed, return the
        // current token without a second refresh call.
        val sotoSession = sotoSession
        // Locking on this serializes renewals, so concurrent callers never send parallel refresh
        // or create requests.
        synchronized(this) {
            val startTime = System.currentTimeMillis()
            val trace = TraceEvent("session_controller_renew")
            trace.start()
            // 결과가 정해진 경우에만 세션 갱신 결과를 기록한다.
            var isSuccess: Boolean? = null
            try {
                val id = userPref.id.get()
                val migrationSotoSession = userPref.sotoSession.get()
                // Migration runs only when both the user id and the migration session in
                // preferences are non-empty. It takes precedence over the refresh-token path.
                if (id.isNullOrEmpty().not() && migrationSotoSession.isNullOrEmpty().not()) {
                    // 만료된 토큰이 마이그레이션 가능한 토큰이라면 마이그레이션 작업을 수행한다.
                    val appAuthToken = fetchAppAuthToken()

                    authToken = appAuthToken

                    // 소토 세션 정보를 제거한다
                    userPref.sotoSession.clear()

                    Analytics.track(
                        ExperimentalFeatureEvent(
                            category = "모니터링",
                            action = "인증토큰_마이그레이션_성공",
                        )
                    )

                    return appAuthToken
                } else {
                    // 앱 인증 토큰을 갱신한다.
                    // 갱신 토큰과 소토 세션이 모두 있어야 한다.
                    val refreshToken = refreshToken
                    val currentSotoSession = this.sotoSession
                    // A missing refresh token or session ends the call with null.
                    // AppRuntimeException only logs, so authentication is kept. isSuccess stays
                    // null here, as it does on the migration and already-renewed returns, so the
                    // finally block records nothing.
                    if (refreshToken == null || currentSotoSession == null) {
                        handleRenewError(AppRuntimeException())

                        Analytics.track(
                            ExperimentalFeatureEvent(
                                category = "모니터링",
                                action = "인증토큰_갱신_빈값",
                            )
                        )

                        return null
                    } else if (sotoSession != currentSotoSession) {
                        // 만료 시점의 세션과 현재 들고있는 소토 세션 정보가 다른 경우 갱신된 상태이므로 현재 토큰 정보를 그대로 사용한다
                        return AppAuthToken(deviceLogic.getDeviceId(), refreshToken, currentSotoSession)
                    }

                    try {
                        val request = AppAuthRefreshRequest(
                            deviceId = deviceLogic.getDeviceId(),
                            refreshToken = refreshToken
                        )

                        val appAuthToken = runBlocking { client.refreshAppSession(request) }.asAppAuthToken(deviceLogic.getDeviceId())
                        // A response without tokens counts as a failure. It is reported as
                        // RefreshFailedException, which clears authentication.
                        if (appAuthToken.hasTokens()) {
                            authToken = appAuthToken
                            isSuccess = true

                            Analytics.track(
                                ExperimentalFeatureEvent(
                                    category = "모니터링",
                                    action = "인증토큰_갱신_성공",
                                )
                            )
                            return appAuthToken
                        } else {
                            handleRenewError(RefreshFailedException())
                            isSuccess = false

                            Analytics.track(
                                ExperimentalFeatureEvent(
                                    category = "모니터링",
                                    action = "인증토큰_갱신_실패",
                                )
                            )
                            return null
                        }
                    } catch (exception: HttpException) {
                        // API 호출에 대한 에러 처리는 따로 관리한다.
                        //
                        // 단, 401 에러이고 로그인 상태인 경우에는 app-session API를 호출하여 토큰을 새로 발급받는다.
                        if (HttpErrorChecker.isHttpStatus(exception, HttpURLConnection.HTTP_UNAUTHORIZED) && authenticateLogic.isSignedIn()) {
                            // If this fresh session request throws, the exception leaves the catch
                            // block and reaches the outer handler, which reports it and returns
                            // null.
                            val appAuthToken = fetchAppAuthToken()
                            authToken = appAuthToken
                            isSuccess = true

                            Analytics.track(
                                ExperimentalFeatureEvent(
                                    category = "모니터링",
                                    action = "인증토큰_갱신_재시도_성공",
                                )
                            )
                            return appAuthToken
                        } else {
                            // The original HttpException is passed on, so a 400, 403 or 404, or a
                            // 401 while signed out, clears authentication through
                            // handleRenewError.
                            handleRenewError(exception)
                            isSuccess = false

                            Analytics.track(
                                ExperimentalFeatureEvent(
                                    category = "모니터링",
                                    action = "인증토큰_갱신_재시도_실패",
                                )
                            )
                            return null
                        }
                    }
                }
            } catch (exception: Exception) {
                // This catches failures from the Firebase token fetch, the migration and the retry
                // request alike. Each is classified by handleRenewError before null is returned.
                handleRenewError(exception)
                isSuccess = false

                Analytics.track(
                    ExperimentalFeatureEvent(
                        category = "모니터링",
                        action = "인증토큰_갱신_오류",
                    )
                )
                return null
            } finally {
                // The finally block runs after the return value is chosen. It ends the trace and
                // sends the timing event only when a refresh outcome was set. For example, a
                // refresh that succeeds after 350 ms sends "success" with an elapsedTime of 350.
                isSuccess?.let { success ->
                    val isConnectedNetwork = networkLogic.isConnected()
                    trace.end(
                        mapOf(
                            "result" to if (success) "success" else "fail",
                            "networkConnected" to isConnectedNetwork.toString()
                        )
                    )
                    Analytics.track(
                        ExperimentalFeatureEvent(
                            category = "모니터링",
                            action = if (success) "세션갱신성공" else "세션갱신실패",
                            params = mapOf(
                                "elapsedTime" to (System.currentTimeMillis() - startTime),
                                "networkConnected" to isConnectedNetwork,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * /users/app-session/token 으로의 POST 요청은 인증 처리를 건너뛴다.
     */
    override fun shouldSkipAuth(request: Request): Boolean {
        val method = request.method
        // toUri().path excludes the query, so a request to the token path with query parameters
        // still matches. The comparison is exact, so a trailing slash or another method does not
        // skip auth.
        val path = request.url.toUri().path
        return method.equals("POST", ignoreCase = true) &&
                path == "/users/app-session/token"
    }
}
