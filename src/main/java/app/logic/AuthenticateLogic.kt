/*
 * Coordinates sign-in, reauthentication, sign-out and account deletion by combining Firebase Auth,
 * per-provider adapters and the app's REST auth service. Apple and Facebook sign in through
 * Firebase credentials, while Kakao and Naver send the SDK token to the server and sign in to
 * Firebase with the custom token it returns; each path converts the resulting ID token into a
 * Token. A provider-to-adapter map built at construction drives sign-out, activity-result routing
 * and profile lookup. The local session is the pair of access and refresh tokens in userPref, and
 * clearAuthentication wipes it together with the database, cookies and adapter state before
 * opening the start screen.
 */
package app.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.telretec.triple.api.model.request.EmailAuthenticationRequest
import com.telretec.triple.api.model.request.TokenRequest
import com.telretec.triple.api.model.request.VerificationEmailAuthRequest
import com.telretec.triple.api.model.request.VerifyTokenRequest
import com.telretec.triple.api.model.response.SotoApiError
import app.event3.ClearedEvent
import com.google.firebase.FirebaseApp as AppHolder
import app.error5.AppRuntimeException
import app.error5.BaseException
import app.error5.DetailedException
import app.error5.NonNullMessageException
import app.event.AccountEventBus
import app.growth.AppDataStore
import app.growth.GrowthDataStore
import app.helper.Navigator
import app.logging.Logger
import com.telretec.triple.app.resources.R
import api.UserAuthService
import auth.AppleAuthAdapter
import auth.AuthProvider
import auth.EmailAuthAdapter
import auth.FacebookAuthAdapter
import auth.KakaoLogin
import auth.NaverAuthProvider
import auth.Token
import auth.Token.LoginProvider
import auth.UserProfile
import auth.toLoginMethod
import com.telretec.triple.integration.firebase.getIdTokenResult
import com.telretec.triple.integration.firebase.toUserIdentifier
import network.error.HttpErrorChecker
import com.telretec.triple.persistence.room.TripleDatabase
import com.telretec.triple.pref.SessionPref
import com.telretec.triple.pref.TooltipPref
import com.telretec.triple.pref.UserPref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.EnumMap

class AuthenticateLogic(
    private val context: Context,
    private val authenticateRestClient: UserAuthService,
    private val growthDataStore: GrowthDataStore,
    private val userPref: UserPref,
    private val appDataStore: AppDataStore,
    private val sessionPref: SessionPref,
    private val tooltipPref: TooltipPref,
    private val emailAuthAdapter: EmailAuthAdapter,
    private val kakaoAuthAdapter: KakaoLogin,
    private val facebookAuthAdapter: FacebookAuthAdapter,
    private val naverAuthAdapter: NaverAuthProvider,
    private val appleAuthAdapter: AppleAuthAdapter,
    private val analytics: AnalyticsTracker,
    private val database: TripleDatabase,
    private val networkLogic: NetworkLogic,
    private val authenticateEventBus: AccountEventBus
) {

    /**
     * EnumMap iterates in the enum's declaration order, not insertion order, so that order decides
     * which adapter sees an activity result first; a null key finds no adapter.
     */
    private val authAdapters = EnumMap<Token.LoginProvider, AuthProvider>(Token.LoginProvider::class.java)

    private val firebaseAuth: FirebaseAuth

    /**
     * initializeApp must run before FirebaseAuth.getInstance, which depends on the default
     * Firebase app; the listener and the cached firebaseAuth refer to the same instance.
     */
    init {
        AppHolder.initializeApp(context)

        firebaseAuth = FirebaseAuth.getInstance()

        FirebaseAuth.getInstance().addAuthStateListener(::onAuthStateChanged)

        authAdapters[Token.LoginProvider.KAKAO] = kakaoAuthAdapter
        authAdapters[Token.LoginProvider.FACEBOOK] = facebookAuthAdapter
        authAdapters[Token.LoginProvider.NAVER] = naverAuthAdapter
        authAdapters[Token.LoginProvider.APPLE] = appleAuthAdapter
        authAdapters[Token.LoginProvider.EMAIL] = emailAuthAdapter
    }

    /**
     * A session counts as valid only when both tokens are set; one token alone is treated as no
     * session.
     */
    private fun hasValidSession(): Boolean {
        return userPref.refreshToken.isSet() && userPref.accessToken.isSet()
    }

    private fun onFirebaseAuthFailure(e: Exception) {
        Logger.e(e)
        // Every failure is logged. Only FirebaseAuthInvalidUserException also clears the session.
        when (e) {
            is FirebaseAuthInvalidUserException -> clearAuthentication()
        }
    }

    /**
     * Does nothing while nolConnected is set. A Firebase sign-out that leaves local tokens behind
     * triggers a full clearAuthentication; a signed-in user is only logged.
     */
    private fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        if (userPref.nolConnected.get()) return

        val user = firebaseAuth.currentUser
        if (user == null) {
            if (hasValidSession()) {
                clearAuthentication()
                Logger.d("onAuthStateChanged: clear authentication")
            } else {
                Logger.d("onAuthStateChanged: currentUser is null")
            }
        } else {
            Logger.d(
                "onAuthStateChanged: Uid(%s), isAnonymous(%s), Providers(%s), isEmailVerified(%s)",
                user.uid,
                user.isAnonymous,
                user.providerData.joinToString { it.providerId },
                user.isEmailVerified
            )
        }
    }

    /**
     * Called at the start of most network flows, so an offline device fails with a localized
     * BaseException before any SDK screen opens.
     */
    private fun ensureNetworkAvailable() {
        if (!networkLogic.isConnected()) {
            throw BaseException(context.getString(R.string.network_unavailable_message))
        }
    }

    /**
     * Launches a new coroutine and returns at once, so callers can't wait for the steps to finish;
     * any throwable inside is logged by the handler and stops the remaining steps. lastMessage may
     * be null and is passed unchanged to the start screen.
     */
    fun clearAuthentication(lastMessage: String? = null) {
        CoroutineScope(CoroutineExceptionHandler { _, throwable -> Logger.e(throwable) }).launch {

            // This must run before firebaseAuth.signOut, because getCurrentAuthType reads the
            // current Firebase user and would return null afterwards.
            authenticateEventBus.send(ClearedEvent(getCurrentAuthType().toLoginMethod()))

            database.clearAllTables()

            resetAdapters()

            firebaseAuth.signOut()

            analytics.setUserProperties(null, null, null)

            userPref.clear()

            tooltipPref.showedInduceNotificationAllowDialog.clear()

            CookieManager.getInstance().removeAllCookies(null)

            Navigator.openStartScreen(context, lastMessage)
        }
    }

    private fun resetAdapters() {
        authAdapters.values.forEach {
            it.signOut()
        }
    }

    /**
     * Providers are checked in providerData order, and the first of password, facebook.com or
     * apple.com wins; for example, [firebase, password] gives EMAIL. Anonymous users and users
     * with other providers get null.
     */
    fun getCurrentAuthType(): Token.LoginProvider? {
        val firebaseUser = getCurrentUser() ?: return null
        val providerData = firebaseUser.providerData ?: return null

        providerData.forEach {
            when (it.providerId) {
                "password" -> return LoginProvider.EMAIL
                "facebook.com" -> return LoginProvider.FACEBOOK
                "apple.com" -> return LoginProvider.APPLE
            }
        }

        // 커스텀 토큰으로 로그인한 계정은 uid 접미사로 구분
        val firebaseUserId = firebaseUser.uid
        // The uid is matched with contains, so the marker can appear anywhere; "abc_NV" gives
        // NAVER, and a uid holding both markers gives KAKAO because Kakao is checked first.
        if (firebaseUserId.contains("_KA")) return LoginProvider.KAKAO
        if (firebaseUserId.contains("_NV")) return LoginProvider.NAVER

        return null
    }

    fun getCurrentUser(): FirebaseUser? = firebaseAuth.currentUser

    fun isEmailVerified(): Boolean = getCurrentUser()?.isEmailVerified ?: false

    fun isSignedIn(): Boolean = getCurrentUser() != null

    /**
     * Requires both a Firebase user and the local token pair; either one alone returns false.
     */
    fun isSignedInWithSession(): Boolean {
        return isSignedIn() && hasValidSession()
    }

    /**
     * Offers the result to each adapter in enum order, and the first one that returns true
     * consumes it; returns false when no adapter claims it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        authAdapters.values.forEach {
            if (it.onActivityResult(requestCode, resultCode, data)) return true
        }
        return false
    }

    /**
     * Throws AppRuntimeException when nobody is signed in. getIdToken(false) reuses the cached
     * token while it is unexpired, and a null token is returned as an empty string.
     */
    suspend fun getFirebaseUserIdToken(): String {
        if (isSignedIn().not()) throw AppRuntimeException()

        val task = getCurrentUser()!!.getIdToken(false)

        val result = task.await()
        return result.token.orEmpty()
    }

    /**
     * Uses the adapter for the detected provider. If getCurrentAuthType returns null, the lookup
     * is null and the !! throws.
     */
    suspend fun getCurrentProviderData(): UserProfile {
        if (isSignedIn().not()) {
            throw NonNullMessageException(context.getString(R.string.not_signed_in_message))
        }

        return authAdapters[getCurrentAuthType()]!!.getCurrentProfile()
    }

    /**
     * Success here only means the Apple adapter produced a credential; a null credential becomes a
     * localized failure.
     */
    suspend fun reauthenticateViaApple(activity: Activity, onAuthUiLaunched: () -> Unit) {
        ensureNetworkAvailable()

        val res = appleAuthAdapter.reauthenticate(activity, onAuthUiLaunched)

        if (res.credential == null) {
            throw NonNullMessageException(context.getString(R.string.reauthentication_failed_message))
        }
    }

    /**
     * Needs a signed-in user with an email, or the !! throws. A wrong password surfaces as the
     * exception from the awaited Firebase task.
     */
    suspend fun reauthenticateWithPassword(password: String) {
        ensureNetworkAvailable()

        val firebaseUser = getCurrentUser()!!
        val credential = EmailAuthProvider.getCredential(
            firebaseUser.email!!,
            password
        )

        firebaseUser.reauthenticate(credential).await()
    }

    /**
     * signIn runs first so that AccessToken.getCurrentAccessToken holds the fresh Facebook token;
     * if there is none, the !! throws.
     */
    suspend fun reauthenticateViaFacebook(activity: Activity) {
        ensureNetworkAvailable()

        facebookAuthAdapter.signIn(activity)
        val credential = FacebookAuthProvider.getCredential(AccessToken.getCurrentAccessToken()!!.token)
        getCurrentUser()!!.reauthenticate(credential).await()
    }

    /**
     * Instead of reauthenticating with Firebase, this asks the server to verify the Kakao token
     * against the stored user id; an unverified response throws a localized message.
     */
    suspend fun reauthenticateViaKakao(activity: FragmentActivity) {
        ensureNetworkAvailable()

        if (kakaoAuthAdapter.isLoggedIn() == false) {
            throw NonNullMessageException(context.getString(R.string.kakao_login_required_message))
        }

        val kakaoToken = kakaoAuthAdapter.loginWithKakaoAccount(activity)
        val request = VerifyTokenRequest(
            userPref.id.get(),
            kakaoToken.token
        )
        val response = authenticateRestClient.verifyKakaoToken(request)
        if (response.verified.not()) {
            throw NonNullMessageException(context.getString(R.string.kakao_verification_failed_message))
        }
    }

    /**
     * The Naver SDK check comes before the network check, so an uninitialized SDK reports
     * DetailedException even when offline.
     */
    suspend fun reauthenticateViaNaver(activity: Activity) {
        if (naverAuthAdapter.isInitialized.not()) {
            throw DetailedException("Failed Naver SDK Initialization")
        }

        ensureNetworkAvailable()

        val naverToken = naverAuthAdapter.login(activity)
        val request = VerifyTokenRequest(
            userPref.id.get(),
            naverToken.token
        )
        val response = authenticateRestClient.verifyNaverToken(request)
        if (response.verified.not()) {
            throw NonNullMessageException(context.getString(R.string.naver_verification_failed_message))
        }
    }

    /**
     * 이메일 인증 요청
     */
    suspend fun requestEmailAuthentication(email: String, reCaptchaToken: String?): SignUpResult {
        // A 400 with a parsable API error becomes StatusMessage, using "" when the message is
        // null. Every other failure, including a 400 with an unreadable body, becomes Exception.
        // reCaptchaToken is not sent and is only carried into Success.
        try {
            val request = EmailAuthenticationRequest(email)
            val response = authenticateRestClient.requestEmailAuthentication(request)
            return SignUpResult.Success(email, response.emailVerificationToken, reCaptchaToken)
        } catch (e: Exception) {
            if (HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_BAD_REQUEST)) {
                val apiError = SotoApiError.from(e)
                if (apiError != null) {
                    return SignUpResult.StatusMessage(apiError.message ?: "")
                }
            }
            return SignUpResult.Exception(e)
        }
    }

    /**
     * 이메일 인증 메일 전송
     */
    suspend fun sendPasswordResetEmail(email: String) {
        // Delegates straight to the service, so any network or HTTP error reaches the caller.
        authenticateRestClient.sendPasswordResetEmail(email)
    }

    /**
     * 이메일 인증코드 확인
     */
    suspend fun verifyEmailAuthCode(
        emailVerificationToken: String,
        authCode: String
    ): EmailVerificationResult {
        // The token is echoed back in Valid for the next step. Only HttpException with a parsable
        // body is inspected: 400 maps to Invalid, 403 to Expired, and any other status to
        // Exception.
        try {
            val request = VerificationEmailAuthRequest(emailVerificationToken, authCode)
            authenticateRestClient.verifyEmailAuth(request)
            return EmailVerificationResult.Valid(emailVerificationToken)
        } catch (error: Exception) {
            if (error is HttpException) {
                val apiError = SotoApiError.from(error)
                    ?: return EmailVerificationResult.Exception(error)
                // http status 별 처리
                return when {
                    HttpErrorChecker.isHttpStatus(
                        error,
                        HttpURLConnection.HTTP_BAD_REQUEST
                    ) -> { // BAD_REQUEST: 잘못된 인증코드
                        EmailVerificationResult.Invalid(apiError.message ?: "")
                    }

                    HttpErrorChecker.isHttpStatus(
                        error,
                        HttpURLConnection.HTTP_FORBIDDEN
                    ) -> { // FORBIDDEN: 인증 코드 만료
                        EmailVerificationResult.Expired(apiError.message ?: "")
                    }

                    else -> EmailVerificationResult.Exception(error)
                }
            } else {
                return EmailVerificationResult.Exception(error)
            }
        }
    }

    /**
     * getIdToken(true) forces a server refresh without waiting for it. A failure goes to
     * onFirebaseAuthFailure, which clears the session only for an invalid user. With nobody signed
     * in, the !! throws an NPE that is caught and logged.
     */
    fun refreshIdToken() {
        try {
            val firebaseUser = getCurrentUser()!!

            firebaseUser
                .getIdToken(true)
                .addOnFailureListener(::onFirebaseAuthFailure)
        } catch (e: NullPointerException) {
            Logger.e(e)
        }
    }

    /**
     * A missing Apple credential is raised as a Firebase invalid-credentials exception, so callers
     * handle it the same way as a rejected Firebase sign-in.
     */
    suspend fun authenticateViaApple(activity: Activity, onAuthUiLaunched: () -> Unit): Token {
        ensureNetworkAvailable()

        val appleToken = appleAuthAdapter.authenticate(activity, onAuthUiLaunched)

        val credential = appleToken.credential
            ?: throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "credential is null")
        val authResult = firebaseAuth.signInWithCredential(credential).await()
        val token = authResult.getIdTokenResult(false)
        return token.toUserIdentifier(context)
    }

    /**
     * No network check is made here; the call waits for the email adapter's sign-in result and
     * wraps its token string.
     */
    suspend fun authenticateViaEmail(): Token {
        val token = emailAuthAdapter.awaitSignInResult()
        return Token(token.token)
    }

    suspend fun authenticateViaFacebook(fragment: androidx.fragment.app.Fragment): Token {
        ensureNetworkAvailable()

        val facebookToken = facebookAuthAdapter.signInWithFragment(fragment)

        val credential = FacebookAuthProvider.getCredential(facebookToken.token)
        val authResult = firebaseAuth.signInWithCredential(credential).await()
        val token = authResult.getIdTokenResult(false)
        return token.toUserIdentifier(context)
    }

    /**
     * The Kakao SDK token is exchanged by the server for a Firebase custom token, and the user is
     * then signed in with it.
     */
    suspend fun authenticateViaKakao(activity: FragmentActivity): Token {
        ensureNetworkAvailable()

        val kakaoToken = kakaoAuthAdapter.loginWithKakao(activity)

        val response = authenticateRestClient.loginWithKakao(TokenRequest(kakaoToken.token))
        val authResult = firebaseAuth.signInWithCustomToken(response.token).await()
        val token = authResult.getIdTokenResult(false)
        return token.toUserIdentifier(context)
    }

    suspend fun authenticateViaNaver(activity: Activity): Token {
        if (naverAuthAdapter.isInitialized.not()) {
            throw DetailedException("Failed Naver SDK Initialization")
        }

        ensureNetworkAvailable()

        val naverToken = naverAuthAdapter.login(activity)
        val response = authenticateRestClient.loginWithNaver(TokenRequest(naverToken.token))
        val authResult = firebaseAuth.signInWithCustomToken(response.token).await()
        val token = authResult.getIdTokenResult(false)
        return token.toUserIdentifier(context)
    }

    /**
     * Only performs the Kakao SDK login and discards its result; Firebase and the server are not
     * involved.
     */
    suspend fun connectKakaoAccount(activity: FragmentActivity) {
        kakaoAuthAdapter.loginWithKakao(activity)
    }

    suspend fun authenticateAndLinkKakao(activity: Activity): Token? {
        return kakaoAuthAdapter.loginWithKakaoTalk(activity)
    }

    fun clearAuthenticationWithDefaultMessage() {
        clearAuthentication(context.getString(R.string.default_logout_message))
    }

    /**
     * Clears more than clearAuthentication does: app and growth stores, the user count reset to 0,
     * and all of sessionPref and tooltipPref rather than a single tooltip entry.
     */
    suspend fun clearUserBasedDataFully() {
        appDataStore.setUserData(null)
        appDataStore.setUserCount(0)

        growthDataStore.clear()

        sessionPref.clear()
        tooltipPref.clear()
    }

    /**
     * Revocation errors are logged as warnings and don't stop deletion, while an exception from
     * the Firebase user delete propagates after skipping the clearing below.
     */
    suspend fun delete() {
        try {
            // The provider is read while the Firebase user still exists. Apple, email and unknown
            // types have nothing to revoke.
            when (getCurrentAuthType()) {
                LoginProvider.KAKAO -> kakaoAuthAdapter.unlink()
                LoginProvider.FACEBOOK -> facebookAuthAdapter.revokePermissions()
                LoginProvider.NAVER -> naverAuthAdapter.revokeAccess()
                else -> {
                    // Do nothing
                }
            }
        } catch (ignored: Exception) {
            Logger.w(ignored)
        } finally {
            // These run even when revocation fails, but a failed account deletion stops them.
            // clearAuthentication returns before its steps run, so the user data below may be
            // cleared first.
            getCurrentUser()?.delete()?.await()
            clearAuthentication()
            clearUserBasedDataFully()
        }
    }

}
