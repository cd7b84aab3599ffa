/*
 * Runs the user account lifecycle (login, sign-up, Nol sign-in, logout and unregistering) against
 * the auth and user REST clients, and serves profile, agreement, device and history requests. The
 * last fetched profile is cached in currentUser. Every call that changes the profile or an
 * agreement clears that cache, so the next me() call fetches again. Login and register follow a
 * fixed order: create the server session, store the user id, issue the app auth token, register
 * fences, device and topics, publish an AuthEvent, then force a profile refresh. me() mirrors
 * server-side settings into UserPref, and the agreement setters write UserPref only after the
 * server call succeeds.
 */
package app.logic

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import app.auth.TermsAgreement
import app.cache.AppHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telretec.triple.R.string as ResourceIds2
import app.error5.NonNullMessageException
import app.event.AccountEventBus
import app.event.MeEventBus
import app.event3.AuthEvent
import app.event3.ClearedEvent
import app.event3.Credential
import app.event3.LogInEvent
import app.event3.LogOutEvent
import app.event3.MeEvent
import app.event3.SignUpEvent
import app.event3.UnregisterEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extension2.safelyLaunch
import app.growth.AppDataStore
import app.util.FileUtils
import app.util.ImageUtils
import auth.DormantAccount
import auth.DormantAccountException
import auth.Token
import auth.toLoginMethod
import com.telretec.triple.api.model.request.AgreementRequest
import com.telretec.triple.api.model.request.RegisterRequest
import com.telretec.triple.api.model.request.SessionRequest
import com.telretec.triple.api.model.request.SmsCertificationRequest
import com.telretec.triple.api.model.request.SmsVerificationRequest
import com.telretec.triple.api.model.request.UserProfileRequest
import com.telretec.triple.api.model.request.auth.AppAuthRequest
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.InvitationUrl
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.ReservationHistory
import com.telretec.triple.api.model.response.SmsCertificationResponse
import com.telretec.triple.api.model.response.SmsVerificationResponse
import com.telretec.triple.api.model.response.SotoApiError
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.UserActivityCount
import com.telretec.triple.api.model.response.UserHistories
import com.telretec.triple.api.model.response.UserReservationsCount
import com.telretec.triple.api.model.response.UserSelfAuthInfo
import com.telretec.triple.api.model.response.auth.asAppAuthToken
import com.telretec.triple.exception.EmailVerificationException
import com.telretec.triple.pref.UserPref
import com.telretec.triple.worker.AwarenessFenceRegisterWorker
import com.telretec.triple.worker.TripPlanFenceRegisterWorker
import events.EventSink
import feed.integrity.AppIntegrityLogic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Logger
import marketing.MarketingType
import network.error.HttpErrorChecker
import okhttp3.MultipartBody
import retrofit2.HttpException
import session.http.FilePartFactory
import session.http.SessionController
import session.token.AppAuthToken
import api.UserApi
import api.UserAuthService
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.file.Paths
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

class UserLogic(
    private val context: Context,
    private val sessionController: SessionController,
    private val authenticateRestClient: UserAuthService,
    private val userRestClient: UserApi,
    private val authenticateLogic: AuthenticateLogic,
    private val notificationLogic: NotificationLogic,
    private val crashReporter: EventSink,
    private val deviceLogic: DeviceLogic,
    private val analytics: AnalyticsTracker,
    private val userPref: UserPref,
    private val awarenessLogic: AwarenessLogic,
    private val appIntegrityLogic: AppIntegrityLogic,
    private val tripleConfig: TripleConfig,
    private val profileEventBus: MeEventBus,
    private val authenticateEventBus: AccountEventBus,
    private val appDataStore: AppDataStore,
) {

    /**
     * Returned by me() while forceRefresh is false. Login, register and the profile and agreement
     * setters null it, so a stale user is never served after a change.
     */
    private var currentUser: Me? = null

    /**
     * The bus flow is read on the first getProfileEvents call, and that same Flow object is
     * returned on every later call.
     */
    private val profileFlow: Flow<MeEvent> by lazy {
        getProfileEventFlow()
    }

    private fun getProfileEventFlow() = profileEventBus.flow

    fun getProfileEvents(): Flow<MeEvent> = profileFlow

    /** The user [me] last fetched and kept; null before the first fetch and after the cache is cleared. */
    fun myInfo(): Me? = currentUser

    /**
     * Only the ClearedEvent branch uses this check, so a cleared session records its credential
     * only when no login method is stored yet.
     */
    private suspend fun isEmptyLastLoginMethod(): Boolean = appDataStore.getLastLoginMethod() == null

    /**
     * Exchanges the Firebase token and device id for an app session and stores the converted token
     * as the SessionController's authToken, replacing any earlier token.
     */
    private suspend fun issueAppAuthToken(deviceId: String, firebaseAuthToken: String) {
        sessionController.authToken =
            authenticateRestClient.createAppSession(AppAuthRequest(firebaseAuthToken, deviceId))
                .asAppAuthToken(deviceId)
    }

    /**
     * Forces a fetch even when a user is cached, so currentUser, UserPref and analytics match the
     * account that just authenticated.
     */
    private suspend fun onAuthenticationCompleted() {
        me(true)
    }

    /**
     * Fire-and-forget on the Main dispatcher, so callers return before the bus send and the
     * credential save finish. SignUp and LogIn always overwrite the stored login method.
     */
    private fun publishAuthenticateEvent(event: AuthEvent) {
        safelyLaunch(CoroutineScope(Dispatchers.Main)) {
            authenticateEventBus.send(event)
            when (event) {
                is SignUpEvent, is LogInEvent -> saveCredential(event.credential)
                is ClearedEvent -> {
                    // Only remember the credential if no login method was stored yet
                    if (isEmptyLastLoginMethod()) {
                        saveCredential(event.credential)
                    }
                }

                else -> {}
            }
        }
    }

    private suspend fun saveCredential(credential: Credential) {
        appDataStore.saveLastLoginMethod(credential.key)
    }

    /**
     * Writes only when the stored value differs, so an unchanged setting causes no preference
     * write.
     */
    private fun applyAlarmSetting(value: Boolean) {
        if (userPref.usingAlarm.get() != value) {
            userPref.usingAlarm.set(value)
        }
    }

    /**
     * Reads the preference for the given type and writes only on a change. For example, EMAIL
     * stored true with newValue false sets usingMarketingEmail to false, while true with true
     * writes nothing.
     */
    private fun applyMarketingAgreement(type: MarketingType, newValue: Boolean) {
        val currentValue = when (type) {
            MarketingType.PUSH -> userPref.usingMarketingPush.get()
            MarketingType.EMAIL -> userPref.usingMarketingEmail.get()
            MarketingType.SMS -> userPref.usingMarketingSMS.get()
        }

        if (currentValue != newValue) {
            when (type) {
                MarketingType.PUSH -> userPref.usingMarketingPush.set(newValue)
                MarketingType.EMAIL -> userPref.usingMarketingEmail.set(newValue)
                MarketingType.SMS -> userPref.usingMarketingSMS.set(newValue)
            }
        }
    }

    /**
     * me() without a refresh returns the cached user if one exists. Login clears the cache first,
     * so here it always fetches from the server.
     */
    private suspend fun setUserIdentifier() {
        val user = me()
        analytics.setUserProperties(user.id, user.name, user.mileageLevel)
    }

    /**
     * Loads a thumbnail capped at maxReviewImagePixelSize and saves it as a new temp .jpeg, then
     * wraps it as the "photo" part. If saveBitmapToFile returns null, the empty temp file itself
     * is sent. This is blocking IO, so callers run it on Dispatchers.IO.
     */
    @Throws(IOException::class)
    private fun buildPhotoPart(imagePath: String): MultipartBody.Part {
        val srcBitmap = ImageUtils.loadThumbnail(context, imagePath, tripleConfig.maxReviewImagePixelSize)
            ?: throw FileNotFoundException("File is not exist : $imagePath")

        val resultFile = FileUtils.createTempFile2(context, ".jpeg")

        return FilePartFactory.createFilePart(
            ImageUtils.saveBitmapToFile(
                srcBitmap,
                Paths.get(resultFile.absolutePath).parent.toString(),
                resultFile.name
            ) ?: resultFile,
            "photo"
        )
    }

    /**
     * Wraps the text as the "data" form field; a null part is sent as an empty string.
     */
    private suspend fun registerPart(part: String?): MultipartBody.Part {
        return coroutineScope {
            // Resumes at once with createFormData's result, so nothing here runs asynchronously.
            suspendCancellableCoroutine { continuation ->
                continuation.resume(MultipartBody.Part.createFormData("data", part.orEmpty()))
            }
        }
    }

    /**
     * Copies the location, alarm and three marketing flags from the cached user into UserPref. It
     * does nothing while currentUser is null.
     */
    private fun applyUserSettings() {
        currentUser?.let { user ->
            applyLocationAgreement(user.usingLocation)
            applyAlarmSetting(user.usingAlarm)
            applyMarketingAgreement(MarketingType.PUSH, user.usingMarketingPushAlarm)
            applyMarketingAgreement(MarketingType.EMAIL, user.usingMarketingEmailAlarm)
            applyMarketingAgreement(MarketingType.SMS, user.usingMarketingSMSAlarm)
        }
    }

    /**
     * Local state (cache, authentication, topics, fences) is torn down before the event is
     * published. The publish itself runs asynchronously.
     */
    private fun resetSessionAndPublish(authEvent: AuthEvent) {
        clearCurrentUser()
        authenticateLogic.clearAuthentication()
        notificationLogic.unsubscribeTopics()
        awarenessLogic.unregisterAllFences()

        publishAuthenticateEvent(authEvent)
    }

    /**
     * The crash reporter gets an id only when it is non-null, while analytics properties are set
     * even with a null id.
     */
    private fun trackUser(me: Me) {
        me.id?.let { crashReporter.setUserId(it) }
        analytics.setUserProperties(me.id, me.name, me.mileageLevel)
    }

    private fun clearCurrentUser() {
        currentUser = null
    }

    fun applyLocationAgreement(agree: Boolean) {
        if (userPref.usingLocation.get() != agree) {
            userPref.usingLocation.set(agree)
        }
    }

    suspend fun getInvitationUrl(): InvitationUrl = userRestClient.getInvitationUrl()

    /**
     * Needs both a Nol connection or a signed-in auth user, and either a live SessionController
     * session or a non-empty stored soto session. For example, Nol connected with no session and
     * an empty sotoSession gives false.
     */
    fun isLoggedIn(): Boolean {
        return (isNolConnected() || authenticateLogic.isSignedIn()) &&
            (sessionController.isLoggedIn || !userPref.sotoSession.get().isNullOrEmpty())
    }

    /**
     * The server failure is captured so that local teardown always runs. Afterwards it is rethrown
     * unless it parses as a SotoApiError with status 401, which counts as already logged out.
     */
    suspend fun logOut() {
        val result = runCatching {
            userRestClient.logout()
        }
        // Read before resetSessionAndPublish clears authentication, so analytics and the
        // LogOutEvent carry the credential that was in use.
        val previousCredential = authenticateLogic.getCurrentAuthType()

        analytics.logLogout(previousCredential?.toString() ?: "unknown")
        resetSessionAndPublish(LogOutEvent(previousCredential.toLoginMethod()))

        result
            .onFailure {
                val soToError = SotoApiError.from(throwable = it)
                if (soToError == null || soToError.status != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    throw it
                }
            }
    }

    /**
     * The cache is cleared first so setUserIdentifier fetches the new account rather than
     * returning the previous one.
     */
    suspend fun login(
        authentication: Token,
    ) {
        clearCurrentUser()

        val authKey = authentication.token
        // One push token builds both the session request and the later device registration.
        val pushToken = deviceLogic.getPushToken()

        val sessionResponse = authenticateRestClient.createSession(
            SessionRequest(authKey, deviceLogic.buildDeviceRequest(pushToken))
        )

        // Throws before any user id or token is stored, so a dormant account leaves no local
        // session. reactiveDormantAccount reactivates it and then runs login again.
        if (sessionResponse.isDormant) {
            throw DormantAccountException(DormantAccount.fromSessionResponse(sessionResponse))
        }

        val currentAuthType = authenticateLogic.getCurrentAuthType()

        userPref.id.set(sessionResponse.userId)
        analytics.setUserProperties(sessionResponse.userId, null, null)
        analytics.logLogin(currentAuthType?.toString().orEmpty())

        issueAppAuthToken(deviceLogic.getDeviceId(), authKey)
        setUserIdentifier()
        registerFences()
        deviceLogic.registerDevice(deviceLogic.buildDeviceRequest(pushToken))
        notificationLogic.subscribeTopics()

        publishAuthenticateEvent(LogInEvent(currentAuthType.toLoginMethod()))

        onAuthenticationCompleted()
    }

    /**
     * Returns the cache unless forceRefresh is set. A fetch caches the user, stores uid, name and
     * nolConnected, applies settings to UserPref and updates crash and analytics identity.
     */
    suspend fun me(forceRefresh: Boolean = false): Me {
        currentUser?.let { if (!forceRefresh) return it }
        return userRestClient.getMe().also { me ->
            currentUser = me
            // An unregistered user has authentication cleared, but is still cached, written to
            // UserPref and returned.
            if (me.getUnregister()) {
                authenticateLogic.clearAuthenticationWithDefaultMessage()
            }

            userPref.id.set(me.uid)
            userPref.name.set(me.name)
            userPref.nolConnected.set(me.nolConnected)

            applyUserSettings()

            trackUser(me)
        }
    }

    /**
     * The coroutine bus send is launched on Main and not awaited, while SubjectBus.post is called
     * right away, so SubjectBus subscribers may see the event first.
     */
    fun notifyProfileEvent(event: MeEvent) {
        safelyLaunch(CoroutineScope(Dispatchers.Main)) {
            profileEventBus.send(event)
        }
        SubjectBus.instance.post(EventType.PROFILE, event)
    }

    /**
     * Reactivation must succeed before login runs; login then repeats the full session flow with
     * the same token.
     */
    suspend fun reactiveDormantAccount(
        authentication: Token,
        reactivationToken: String,
    ) {
        authenticateRestClient.reactivateAccount(reactivationToken)
        login(authentication)
    }

    suspend fun register(
        name: String,
        photo: String,
        gender: String?,
        email: String?,
        token: String,
        agreement: TermsAgreement,
        emailVerificationToken: String?,
    ) {
        clearCurrentUser()
        // Read before any request, so the SignUpEvent and sign-up analytics carry the credential
        // type that started registration.
        val previousCredential = authenticateLogic.getCurrentAuthType()

        val isPhotoUri = photo.isNotEmpty() && !photo.startsWith("http")
        val photoUrl = photo.takeUnless { isPhotoUri }

        val pushToken = deviceLogic.getPushToken()

        // The App Check token is fetched only when the remote flag "app_check_enabled" is true.
        // Any failure is logged and tracked, and registration continues with a null token.
        val appCheckToken = try {
            if (FirebaseRemoteConfig.getInstance().getBoolean("app_check_enabled")) {
                appIntegrityLogic.getLimitedUseAppCheckToken().token
            } else {
                null
            }
        } catch (th: Exception) {
            Logger.error(th)
            Analytics.track(
                ExperimentalFeatureEvent(
                    context.getString(ResourceIds2.appCheckErrorKey),
                    context.getString(ResourceIds2.appCheckErrorScreen),
                    mapOf(
                        "message" to th.message
                    )
                )
            )
            null
        }

        val registerResponse = authenticateRestClient.run {
            val request = RegisterRequest(
                name, token, deviceLogic.buildDeviceRequest(pushToken),
                photoUrl, gender, email, agreement.acceptMarketingTerms,
                agreement.acceptLocationTerms, emailVerificationToken
            )
            // The email endpoint is used only for the EMAIL provider with a verification token.
            // Every other combination goes to registerUser.
            val isVerified = authenticateLogic.getCurrentAuthType() == Token.LoginProvider.EMAIL
                && emailVerificationToken != null

            // Built before the try below, so a FileNotFoundException from a missing image
            // propagates without the 400 mapping.
            val filePart = if (isPhotoUri) {
                withContext(Dispatchers.IO) {
                    buildPhotoPart(photo)
                }
            } else {
                null
            }
            try {
                if (isVerified) {
                    registerWithEmail(appCheckToken, request, filePart)
                } else {
                    registerUser(appCheckToken, request, filePart)
                }
            } catch (e: Exception) {
                // A 400 whose parsed error names "EmailVerificationException" becomes an
                // EmailVerificationException with the email and server message. Any other failure
                // is rethrown unchanged.
                val isBadRequest = HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_BAD_REQUEST)
                if (isBadRequest) {
                    val soToError = SotoApiError.from(throwable = e)
                    soToError?.let {
                        if (soToError.exception == "EmailVerificationException") {
                            throw EmailVerificationException(email, soToError.message)
                        }
                    }
                }
                throw e
            }
        }
        // Follows the login sequence after the user id is stored, but sets analytics directly with
        // mileage level 0 instead of fetching the profile first.
        with(registerResponse) {
            userPref.id.set(userId)

            analytics.setUserProperties(userId, name, 0)
            analytics.logSignUp(previousCredential?.toString().orEmpty())

            // The app session is issued with the same token that was sent in the RegisterRequest.
            issueAppAuthToken(deviceLogic.getDeviceId(), token)

            registerFences()
            deviceLogic.registerDevice(deviceLogic.buildDeviceRequest(pushToken))
            notificationLogic.subscribeTopics()

            publishAuthenticateEvent(SignUpEvent(previousCredential.toLoginMethod()))

            onAuthenticationCompleted()
        }
    }

    suspend fun acceptInvitation(code: String) {
        userRestClient.acceptInvitation(code)
    }

    suspend fun requestSmsCertification(phoneNumber: String): SmsCertificationResponse =
        userRestClient.requestSmsCertification(SmsCertificationRequest(phoneNumber))

    suspend fun sendPasswordResetEmailForCurrentUser() {
        val currentUser = authenticateLogic.getCurrentUser()

        val email = currentUser?.email.orEmpty()
        // Throws a localized NonNullMessageException when there is no signed-in user or the email
        // is empty. Otherwise the reset email goes to the signed-in user's address.
        if (currentUser == null || email.isEmpty()) {
            throw NonNullMessageException(context.getString(ResourceIds2.noSignedInUserMessage))
        }
        authenticateRestClient.sendPasswordResetEmail(email)
    }

    suspend fun refreshSession() {
        userRestClient.verifyMail()
    }

    /**
     * The server call goes first; the cache is cleared and the pref written only if it returns
     * without throwing.
     */
    suspend fun setAlarmAgreement(agree: Boolean) {
        userRestClient.updateAlarmAgreement(AgreementRequest(agree))
        clearCurrentUser()

        userPref.usingAlarm.set(agree)
    }

    /**
     * Sets a token bound to the current device id directly, with no server call. signInNolMember
     * relies on this before its profile fetch.
     */
    fun saveTokens(refreshToken: String, accessToken: String) {
        val token = AppAuthToken(deviceLogic.getDeviceId(), refreshToken, accessToken)

        sessionController.authToken = token
    }

    /**
     * The cache clear and pref write run inside also, so a failed request leaves both untouched.
     */
    suspend fun setLocationAgreement(agree: Boolean): AgreementResponse = userRestClient.updateLocationAgreement(AgreementRequest(agree)).also {
        clearCurrentUser()

        userPref.usingLocation.set(agree)
    }

    /**
     * The type's apiName selects the server endpoint path; the local pref changes only after the
     * server accepts.
     */
    suspend fun setMarketingReceiveAgreement(type: MarketingType, agree: Boolean): AgreementResponse =
        userRestClient.updateMarketingAgreement(type.apiName, AgreementRequest(agree)).also {
            clearCurrentUser()

            applyMarketingAgreement(type, agree)
        }

    /**
     * Tokens are stored before me(true) and updateDevice run. The profile is fetched again at the
     * end by onAuthenticationCompleted. isSignUp picks both the event type and the analytics call,
     * each labelled "nol".
     */
    suspend fun signInNolMember(refreshToken: String, accessToken: String, isSignUp: Boolean) {
        saveTokens(refreshToken, accessToken)
        me(forceRefresh = true)
        updateDevice()
        registerFences()
        notificationLogic.subscribeTopics()
        if (isSignUp) {
            publishAuthenticateEvent(SignUpEvent(Credential.NolCredential))
            analytics.logSignUp("nol")
        } else {
            publishAuthenticateEvent(LogInEvent(Credential.NolCredential))
            analytics.logLogin("nol")
        }
        onAuthenticationCompleted()
    }

    suspend fun awaitLogOut() = logOut()

    /**
     * The credential is read after the server and auth deletions, then carried into the deletion
     * analytics and the UnregisterEvent.
     */
    suspend fun unregister() {
        userRestClient.deleteUser()
        authenticateLogic.delete()
        val credential = authenticateLogic.getCurrentAuthType()
        analytics.logUserDeleted(credential?.toString() ?: "")

        resetSessionAndPublish(UnregisterEvent(credential.toLoginMethod()))
    }

    /**
     * The same device request goes to the server and to deviceLogic.registerDevice, so both see
     * identical data.
     */
    suspend fun updateDevice() {
        val deviceRequest = deviceLogic.buildDeviceRequest(
            deviceLogic.getPushToken()
        )
        userRestClient.updateDevice(deviceRequest)
        deviceLogic.registerDevice(deviceRequest)
    }

    /**
     * Updates the device only when logged in and isTokenChanged reports a change. The push token
     * is fetched either way, and any exception is only logged, so callers never see a failure.
     */
    suspend fun updateDeviceInfoIfChanged() {
        try {
            val pushToken = deviceLogic.getPushToken()
            isLoggedIn()
                .takeIf { loggedIn -> loggedIn }
                ?.let {
                    deviceLogic.takeIf { logic -> logic.isTokenChanged(pushToken) }
                        ?.let { updateDevice() }
                }
        } catch (e: Exception) {
            Logger.warn(e)
        }
    }

    suspend fun updateName(name: String) {
        userRestClient.updateUserName(UserProfileRequest(name = name))
        clearCurrentUser()
    }

    /**
     * Image preparation runs on IO before the upload; the cache is cleared only after the upload
     * succeeds.
     */
    suspend fun updatePhoto(imagePath: String) {
        val part = withContext(Dispatchers.IO) {
            buildPhotoPart(imagePath)
        }
        userRestClient.updateProfilePhoto(part)
        clearCurrentUser()
    }

    suspend fun verifySmsCode(phoneId: String, code: String): SmsVerificationResponse =
        userRestClient.verifySmsCertification(
            SmsVerificationRequest(
                phoneId = phoneId,
                code = code
            )
        )

    /**
     * Both workers are scheduled 30 seconds out, and this call returns without waiting for them.
     */
    fun registerFences() {
        AwarenessFenceRegisterWorker.schedule(context, 30, TimeUnit.SECONDS)
        TripPlanFenceRegisterWorker.enqueueDelayed(context, 30, TimeUnit.SECONDS)
    }

    suspend fun refreshMe() {
        me(forceRefresh = true)
    }

    suspend fun refreshUser() = refreshMe()

    /**
     * Asking for the current user's own id always refetches through me(true), updating the cache
     * and UserPref. Any other id goes to the user endpoint.
     */
    suspend fun getUser(userId: String?): User {
        if (userId != null && userId == getCurrentUserId()) {
            return me(forceRefresh = true)
        } else {
            return userRestClient.getUser(userId!!)
        }
    }

    /**
     * Publishes an UnregisterEvent with the Nol credential whatever the stored auth type, then
     * fully clears user-based data after the local reset.
     */
    suspend fun logOutFromServer() {
        val previousCredential = authenticateLogic.getCurrentAuthType()
        analytics.logUserDeleted(previousCredential?.toString() ?: "")
        resetSessionAndPublish(UnregisterEvent(Credential.NolCredential))
        authenticateLogic.clearUserBasedDataFully()
    }

    suspend fun getUserActivityCount(): UserActivityCount = userRestClient.getUserActivityCount()

    /**
     * Holds the id stored by login, register, signInNolMember or me(), and is read by getUser to
     * detect the current user.
     */
    fun getCurrentUserId(): String? = userPref.id.get()

    fun getCurrentUserName(): String? = userPref.name.get()

    fun isNolConnected(): Boolean = userPref.nolConnected.get()

    /**
     * A 404 HttpException becomes null, meaning no histories. Other HttpExceptions are rethrown,
     * and non-HTTP exceptions pass through uncaught.
     */
    suspend fun getReservationHistories(resourceType: String, resourceId: String): List<ReservationHistory>? {
        try {
            return userRestClient.getReservationHistories(resourceType, resourceId)
        } catch (e: HttpException) {
            if (HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_NOT_FOUND)) {
                return null
            }
            throw e
        }
    }

    suspend fun getUserReservationsCount(): UserReservationsCount = userRestClient.getReservationsCount()

    /**
     * Locale.KOREA's country is "KR", so this always returns "KR".
     */
    fun getCountryCode(): String {
        return getKoreaLocale().country
    }

    suspend fun getUserHistories(size: Int = 20): UserHistories = userRestClient.getRecentVisits(size)

    fun getKoreaLocale(): Locale {
        return Locale.KOREA
    }

    /**
     * Catches any Exception, but only a 404 (as judged by HttpErrorChecker) becomes null;
     * everything else is rethrown.
     */
    suspend fun getUserSelfAuthInfo(): UserSelfAuthInfo? {
        return try {
            userRestClient.getUserSelfAuthInfo()
        } catch (e: Exception) {
            if (HttpErrorChecker.isHttpStatus(e, HttpURLConnection.HTTP_NOT_FOUND)) {
                null
            } else {
                throw e
            }
        }
    }

    /**
     * Mirrors the value last written by me(), setLocationAgreement or applyLocationAgreement.
     */
    fun isLocationAgreed(): Boolean = userPref.usingLocation.get()
}
