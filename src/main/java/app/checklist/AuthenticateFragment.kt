/*
 * Runs the sign-in screen. It reads the "action" and "type" arguments, binds the login banner and
 * a loading flag into the layout, and starts a provider login either on its own from the action
 * argument or from a button callback. Each provider callback launches a coroutine on the view
 * lifecycle scope. That coroutine gets a Token and passes it to tryToLogin, and a per-method
 * CoroutineExceptionHandler logs any failure and shows an error or retry dialog. Successful
 * logins, the dormant-account dialog and results from the auth screens all end in the same
 * routing: restart the start screen, finish with a redirect, post a LoginState to the shared
 * LaunchViewModel, or open the permission guide. Each change of the shared loadingVisible flag
 * re-reads the stored last-login credential to decide which last-login badge is shown.
 */
package app.checklist

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.animation.ViewAnimator
import app.auth.verification.VerificationType
import app.binding2.InventoryItemBinding2
import deeplink.DeepLinkLogic
import app.dialog.AppGuideDialogFragment
import app.dialog.DialogCallback
import app.dialog.DormantAccountDialog
import app.event3.AuthProvider
import app.event3.Credential
import app.extension.isVisible
import app.extension.setStatusBarColor2
import app.extension.setVisible
import app.extension.showToast
import app.extension2.safelyLaunch
import app.extras.ExtrasReader
import app.feature.image.CommonAlertDialog
import app.growth.AppDataStore
import androidx.core.content.ContextCompat
import app.launch.LaunchViewModel
import app.listener.InventoryListener
import app.featuretoggle.FeatureToggleGateway
import app.logic.AuthenticateLogic
import app.logic.DeviceLogic
import app.logic.GrowthLogic
import app.logic.InventoryLogic
import app.logic.LocationLogic
import app.logic.NotificationLogic
import app.logic.ConfigValues
import app.logic.UserLogic
import app.config2.RemoteConfigFlow
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.view.setOnSingleClickListener
import auth.DormantAccount
import auth.DormantAccountException
import auth.Token
import com.google.firebase.auth.FirebaseAuthException
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.SotoApiError
import com.telretec.triple.view.StartActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.di2.AppResources.ColorResources
import app.di2.AppResources.ResourceIds2
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The layout's data binding and the banner call back into this fragment through DialogCallback and
 * InventoryListener. The callback names do not describe what they do: onRefresh, onEditClick,
 * onDelete, onInfo and onOpen each start one provider login, as autoStartLogin's mapping shows.
 */
class AuthenticateFragment : InjectableAuthenticateFragment<InventoryItemBinding2>(), DialogCallback, InventoryListener {

    override val logTag: String = "AuthenticateFragment"

    /**
     * Lifecycle
     */

    override fun inflateBinding(): InventoryItemBinding2 {
        return InventoryItemBinding2.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return ResourceIds2.screen_name_authenticate
    }

    /**
     * The observables are bound before any login starts, so later set calls on them are picked up
     * by the layout. The method uses action and type, so readArguments must already have filled
     * them.
     */
    override fun setUpViews() {
        // Data-binding variable ids: click handler, banner item, triple login flag
        binding.setVariable(31, this)
        binding.setVariable(44, inventoryItemObservable)
        binding.setVariable(81, loadingVisible)
        // This is false whenever the host activity is not a StartActivity in authenticate mode.
        binding.setChecked(isStartActivityReady())

        // applyTypeArgument runs first. With type "nol" it opens the home screen, and
        // autoStartLogin then returns early, so no provider login is started.
        applyTypeArgument()
        autoStartLogin()

        signUpFlow.trackStep(OnboardingStep.OPEN_APP)

        // The eligibility check suspends, so it runs on the view lifecycle scope and is cancelled
        // if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val needGuide = growthLogic.checkFeedbackEligible()

            if (!needGuide) {
                logFaEvent(ResourceIds2.event_popup_view, FaParam("type" to "가입_로그인"))

                // The dialog reference is kept so that completeLogin can dismiss it once a login
                // succeeds.
                authDialog = AppGuideDialogFragment.newInstance(parentFragmentManager)
                authDialog?.dismissListener = DialogInterface.OnDismissListener {
                    resetLoadingState()
                }

                logFaEvent(ResourceIds2.event_popup_view, FaParam("type" to "앱가이드"))
            } else {
                signUpFlow.trackStep(
                    OnboardingStep.REACH_AUTHENTICATION_PAGE,
                    FaParam("app_guide" to false),
                )
            }
        }

        // Banner loading failures are ignored
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Only the first banner item is used. An empty list sets null, which leaves the banner
            // slot empty.
            val adItems = inventoryLogic.fetchInventory(InventoryId.LOGIN_BANNER)
            inventoryItemObservable.set(adItems.items.firstOrNull())
        }

        // Web-view cookies are removed only when no user is logged in. A logged-in user keeps
        // them.
        if (!userLogic.isLoggedIn()) CookieManager.getInstance().removeAllCookies(null)
        loadLastLoginCredential()
        // This registers the callback that refreshes the last-login badges each time
        // loadingVisible changes, including the change loadLastLoginCredential may make.
        observeLoadingVisibility()
    }

    /**
     * A type of "nol" opens the home screen and "triple" raises the loading flag. Any other value,
     * including null, does nothing.
     */
    private fun applyTypeArgument() {
        when {
            type == TYPE_NOL -> navigator.openZenraVikHome()
            type == TYPE_TRIPLE -> loadingVisible.set(true)
        }
    }

    /**
     * This maps the action argument onto the same callbacks the buttons use. For example,
     * "email_login" calls onEditClick, which starts the email login and opens the email sign-in
     * screen. A null or unknown action starts nothing.
     */
    private fun autoStartLogin() {
        if (type == TYPE_NOL) return
        when (action) {
            ACTION_KAKAO -> onRefresh()
            ACTION_EMAIL -> onEditClick()
            ACTION_NAVER -> onDelete()
            ACTION_FACEBOOK -> onInfo()
            ACTION_APPLE -> onOpen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setStatusBarColor2(ContextCompat.getColor(requireActivity(), ColorResources.status_bar))
    }

    override fun setUpListeners() {
        // The toggle button and the included share button both open the developer menu.
        binding.toggleButton.setOnSingleClickListener {
            navigator.openDeveloperMenu()
        }
        binding.includedBinding.shareButton.setOnSingleClickListener {
            navigator.openDeveloperMenu()
        }

        // With a type argument the toolbar closes the activity. Without one it only clears the
        // loading flag, and that change triggers a badge refresh.
        binding.includedBinding.toolbar.setNavigationOnClickListener {
            if (hasType) activity?.finish()
            else loadingVisible.set(false)
        }
    }

    override fun getTitleText(): String {
        return getString(ResourceIds2.title_authenticate)
    }

    /**
     * A missing key leaves the field null, and both applyTypeArgument and autoStartLogin treat
     * null as "do nothing".
     */
    override fun readArguments(bundle: Bundle?) {
        action = ExtrasReader.getStringOrNull(bundle, "action")
        type = ExtrasReader.getStringOrNull(bundle, "type")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // authenticateLogic sees the result first. If it consumes the result, the only further
        // step is hiding the loading flag on cancellation.
        if (authenticateLogic.handleActivityResult(requestCode, resultCode, data)) {
            if (resultCode == Activity.RESULT_CANCELED) setLoadingVisible(false)
            return
        }

        when (requestCode) {
            224 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The result is SIGN_UP_JUST_NOW only when the returned intent carries
                    // isSignUp = true. A missing intent or missing extra counts as a plain login.
                    val authenticationResult = if (data?.getBooleanExtra("isSignUp", false) == true) {
                        LoginState.SIGN_UP_JUST_NOW
                    } else {
                        LoginState.LOG_IN_JUST_NOW
                    }

                    if (hasType) {
                        navigator.openStartClearTop()
                        return
                    }

                    // This is the same routing completeLogin uses. Both location and notification
                    // permission must be settled before the result is finished or dispatched here.
                    // Otherwise the permission guide is opened with the result.
                    if (locationLogic.hasLocationPermission() && !notificationLogic.needsNotificationPermission()) {
                        if (isStartActivityReady()) finishWithRedirect()
                        else dispatchAuthResult(authenticationResult)
                        return
                    }

                    navigator.toAppPermissionGuideActivity(authenticationResult)
                }
            }
            100, 105 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The sign-up event name is formatted with the lower-case name of the current
                    // auth type. No event is logged when the type is null.
                    authenticateLogic.getCurrentAuthType()?.let {
                        analytics.logName(getString(ResourceIds2.sign_up_complete_event, it.lowerCaseName))
                    }

                    if (isStartActivityReady()) {
                        // The invitation code is cleared before the call returns, so it is gone
                        // before the activity finishes or the permission guide opens.
                        runBlocking { deepLinkLogic.clearInvitationCode() }
                        if (locationLogic.hasLocationPermission()) {
                            finishWithRedirect()
                            return
                        }

                        val redirectUrl = requireActivity().intent.getStringExtra("redirectUrl")
                        // The host intent's redirectUrl is passed to the permission guide so that
                        // it can continue the redirect. The value may be null.
                        navigator.toAppPermissionGuideActivity(LoginState.SIGN_UP_JUST_NOW, redirectUrl)
                        return
                    }

                    goToUserVerification()
                }
            }
            221 -> {
                // The invitation code is cleared only on a non-OK result. Either way the flow
                // continues as a fresh sign-up, and only location permission is checked.
                if (resultCode != Activity.RESULT_OK) {
                    runBlocking { deepLinkLogic.clearInvitationCode() }
                }

                if (locationLogic.hasLocationPermission()) dispatchAuthResult(LoginState.SIGN_UP_JUST_NOW)
                else {
                    navigator.toAppPermissionGuideActivity(LoginState.SIGN_UP_JUST_NOW)
                }
            }
            219 -> {
                // The safe cast falls back to LOGGED_IN when the extra is missing or is not a
                // LoginState.
                val authenticationResult = data?.getSerializableExtra("authResult") as? LoginState

                if (isStartActivityReady()) {
                    finishWithRedirect()
                } else {
                    dispatchAuthResult(authenticationResult ?: LoginState.LOGGED_IN)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * OnClickListeners
     */

    override fun onToggle() {
        // Setting the flag also fires the badge-refresh callback registered in
        // observeLoadingVisibility.
        loadingVisible.set(true)
        loginTracker.logCustomItemTapped()
    }

    override fun onGoToMap() {
        (activity as? StartActivity)?.skipLogin()
        // The tap is logged even when the host is not a StartActivity, in which case skipLogin is
        // not called.
        loginTracker.logAddItemTapped()
        signUpFlow.trackStep(OnboardingStep.TRY_OUT_WITHOUT_LOGIN)
    }

    /**
     * All provider callbacks follow the same pattern: track the start, build a handler labelled
     * with the method name, register the launched job through addJob, then log the badge state.
     * launch returns at once, so the badge logging happens before the login finishes.
     */
    override fun onRefresh() {
        trackLoginStart(ResourceIds2.login_method_kakao)

        val authenticationException = createExceptionHandler(getString(ResourceIds2.login_method_kakao))
        addJob(
            viewLifecycleOwner.lifecycleScope.launch(authenticationException) {
                val token = authenticateLogic.authenticateViaKakao(requireActivity())
                tryToLogin(token)
            }
        )

        // This is true only when that provider's last-login text view is visible at the moment of
        // the tap.
        val needToShowBadge = loginButtons[AuthProvider.KAKAO]?.isVisible() == true
        updateLoginButtonBadge(ResourceIds2.login_method_kakao, needToShowBadge)
    }

    override fun onInfo() {
        trackLoginStart(ResourceIds2.login_method_facebook)

        val authenticationException = createExceptionHandler(getString(ResourceIds2.login_method_facebook))
        addJob(
            viewLifecycleOwner.lifecycleScope.launch(authenticationException) {
                val token = authenticateLogic.authenticateViaFacebook(this@AuthenticateFragment)
                tryToLogin(token)
            }
        )

        val needToShowBadge = loginButtons[AuthProvider.FACEBOOK]?.isVisible() == true
        updateLoginButtonBadge(ResourceIds2.login_method_facebook, needToShowBadge)
    }

    /**
     * Unlike the other provider callbacks, this one records no START_AUTHENTICATE step. It opens
     * the email sign-in screen right after launching the coroutine that waits for the email token.
     */
    override fun onEditClick() {
        val authenticationException = createExceptionHandler(getString(ResourceIds2.login_method_email))
        addJob(
            viewLifecycleOwner.lifecycleScope.launch(authenticationException) {
                val token = authenticateLogic.authenticateViaEmail()
                tryToLogin(token)
            }
        )

        navigator.openSignInViaEmail()

        val needToShowBadge = loginButtons[AuthProvider.EMAIL]?.isVisible() == true
        updateLoginButtonBadge(ResourceIds2.login_method_email, needToShowBadge)
    }

    override fun onDelete() {
        trackLoginStart(ResourceIds2.login_method_naver)

        // The wrapper builds a fresh labelled handler for each failure and delegates to it, so
        // failures are reported the same way as in the other provider callbacks.
        addJob(
            viewLifecycleOwner.lifecycleScope.launch(
                CoroutineExceptionHandler { context, throwable ->
                    createExceptionHandler(getString(ResourceIds2.login_method_naver))
                        .handleException(context, throwable)
                }
            ) {
                val token = authenticateLogic.authenticateViaNaver(requireActivity())
                tryToLogin(token)
            }
        )

        val needToShowBadge = loginButtons[AuthProvider.NAVER]?.isVisible() == true
        updateLoginButtonBadge(ResourceIds2.login_method_naver, needToShowBadge)
    }

    override fun onOpen() {
        trackLoginStart(ResourceIds2.login_method_apple)

        val authenticationException = createExceptionHandler(getString(ResourceIds2.login_method_apple))
        addJob(
            viewLifecycleOwner.lifecycleScope.launch(authenticationException) {
                val token = authenticateLogic.authenticateViaApple(
                    activity = requireActivity(),
                    onAuthUiLaunched = {},
                )
                tryToLogin(token)
            }
        )

        val needToShowBadge = loginButtons[AuthProvider.APPLE]?.isVisible() == true
        updateLoginButtonBadge(ResourceIds2.login_method_apple, needToShowBadge)
    }

    /**
     * A null item returns at once. The click is logged before the target check, so banners without
     * a target are still counted.
     */
    override fun onItemAction(item: InventoryItem?) {
        (item ?: return).let {
            logAction(ResourceIds2.action_banner_click)

            val target = it.target
            if (target.isNullOrEmpty()) return

            navigator.resolve(it.target)
            // This scope is not tied to the fragment, so the click report can still be sent after
            // the view is gone.
            CoroutineScope(Dispatchers.IO).safelyLaunch {
                inventoryLogic.sendInventoryClick(InventoryId.LOGIN_BANNER, it.id, null)
            }
        }
    }

    override fun onClose() {
        logAction(ResourceIds2.action_close)
    }

    override fun onCancel() {
        navigator.closeAuthentication()

        loginTracker.logCancelTapped()
    }

    override fun onRemove() {
        navigator.openHomePage()
        lastLoginBadge.trackScreenView()
    }

    override fun onShare() {
        navigator.openSearch()
        loginTracker.logSearchTapped()
    }

    /**
     * All cookies are removed here whether or not a user is logged in, and home is opened before
     * the source-specific event is logged.
     */
    override fun onSourceSelected(source: InventoryListener.InventorySource) {
        CookieManager.getInstance().removeAllCookies(null)
        navigator.openZenraVikHome()

        when (source) {
            InventoryListener.InventorySource.INTEGRATED -> {
                loginTracker.logDeviceId()
            }
            InventoryListener.InventorySource.TRIPLE -> {
                lastLoginBadge.trackDeviceOpen()
            }
        }
    }

    /**
     * This logs the chosen method's label together with whether its last-login badge was showing
     * at tap time.
     */
    private fun updateLoginButtonBadge(resId: Int, needToShowBadge: Boolean) {
        lastLoginBadge.trackMethodSelected(
            method = getString(resId),
            hasLastLoginBadge = needToShowBadge,
        )
    }

    /**
     * Analytics
     */

    private fun trackLoginStart(nameResId: Int) {
        signUpFlow.trackStep(
            OnboardingStep.START_AUTHENTICATE,
            FaParam("method" to getString(nameResId)),
        )
    }

    /**
     * errorType is chosen in order. For example, an API error whose exception is
     * "TripleUserNotFoundException" with status 400 gives TRIPLE_USER_NOT_FOUND, plus status_code
     * "400". A Firebase error with code ERROR_ADMIN_RESTRICTED_OPERATION gives its own type, and
     * anything else gives ETC.
     */
    private fun logLoginFailure(exception: Exception, loginMethod: String) {
        val apiError = SotoApiError.from(exception)
        val firebaseException = exception as? FirebaseAuthException
        val deviceId = deviceLogic.getDeviceId()
        val errorType = when {
            apiError?.exception == "TripleUserNotFoundException" -> "TRIPLE_USER_NOT_FOUND"
            apiError?.exception == "NolConnectedUserException" -> "NOL_CONNECTED_USER"
            firebaseException?.errorCode == "ERROR_ADMIN_RESTRICTED_OPERATION" -> "FIREBASE_ADMIN_RESTRICTED_OPERATION"
            else -> "ETC"
        }
        val params = mutableMapOf(
            "method" to loginMethod,
            "exception" to exception.javaClass.simpleName,
            "error_type" to errorType,
            "device_id" to deviceId,
        )
        if (apiError != null) {
            // Not-found responses are not reported
            if (apiError.status == HttpURLConnection.HTTP_NOT_FOUND) return
            params["status_code"] = apiError.status.toString()
            // A null API message is sent as the text "null" through toString.
            params["message"] = apiError.message.toString()
        }
        Analytics.track(InternalLogEvent("정보수집", "로그인_실패", params))
    }

    /**
     * Methods
     */

    fun handleBackPressed(): Boolean {
        if (hasType) {
            activity?.finish()
            return true
        }
        if (loadingVisible.get()) {
            loadingVisible.set(false)
            return true
        }
        return false
    }

    private fun isStartActivityReady(): Boolean {
        // requireActivity throws if the fragment is detached. Any host that is not a StartActivity
        // yields false.
        val activity = requireActivity() as? StartActivity
        return activity?.isAuthenticateMode == true
    }

    /**
     * Blank values count as absent, so a type of "" or " " behaves like a missing type.
     */
    private val hasType: Boolean
        get() = !type.isNullOrBlank()

    @Inject lateinit var authenticateLogic: AuthenticateLogic
    @Inject lateinit var userLogic: UserLogic
    @Inject lateinit var locationLogic: LocationLogic
    @Inject lateinit var configValues: ConfigValues
    @Inject lateinit var growthLogic: GrowthLogic
    @Inject lateinit var deepLinkLogic: DeepLinkLogic
    @Inject lateinit var inventoryLogic: InventoryLogic
    @Inject lateinit var notificationLogic: NotificationLogic
    @Inject lateinit var deviceLogic: DeviceLogic
    @Inject lateinit var appDataStore: AppDataStore
    @Inject lateinit var signUpFlow: OnboardingStepTracker
    @Inject lateinit var featureToggleGateway: FeatureToggleGateway
    @Inject lateinit var remoteConfigFlow: RemoteConfigFlow

    /**
     * The tracker is lazy, so the injected deviceLogic is read only on first use, after injection.
     */
    private val loginTracker by lazy {
        AddItemScreenTracker(
            analyticsLogic = analytics,
            screenCategory = ResourceIds2.location_login,
            deviceId = deviceLogic.getDeviceId()
        )
    }

    private val lastLoginBadge by lazy {
        DeviceAnalyticsTracker(
            analyticsLogic = analytics,
            screenCategory = ResourceIds2.location_last_login,
            deviceId = deviceLogic.getDeviceId()
        )
    }

    private val viewModel: LaunchViewModel by activityViewModels()
    /**
     * The banner item shared with the layout. A null value means no banner.
     */
    private val inventoryItemObservable = ObservableField<InventoryItem>()
    /**
     * Both the layout and handleBackPressed read this flag. Each change to it re-runs
     * highlightLastLogin.
     */
    private val loadingVisible = ObservableBoolean(false)
    private var authDialog: AppGuideDialogFragment? = null

    /**
     * The map is built from the binding on first access, so it must not be read before the binding
     * exists. Its keys cover every provider whose button can show a last-login badge.
     */
    private val loginButtons: Map<AuthProvider, TextView> by lazy {
        mapOf(
            AuthProvider.KAKAO to binding.includedBinding.openText,
            AuthProvider.NAVER to binding.includedBinding.statusText,
            AuthProvider.FACEBOOK to binding.includedBinding.infoText,
            AuthProvider.APPLE to binding.includedBinding.titleText,
            AuthProvider.EMAIL to binding.includedBinding.goToMapText,
        )
    }

    private var action: String? = null
    private var type: String? = null

    /**
     * The retry dialog's buttons are its only users.
     */
    private val dormantAccountHelper by lazy {
        MethodEventLogger(analytics, deviceLogic.getDeviceId())
    }

    /**
     * Throwables that are not Exceptions are dropped without logging or a dialog. A non-empty API
     * error message gives the retry dialog, and anything else gives the default error dialog.
     */
    private fun createExceptionHandler(loginMethod: String): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            val exception = throwable as? Exception ?: return@CoroutineExceptionHandler
            logLoginFailure(exception, loginMethod)
            val message = SotoApiError.from(exception)?.message
            if (message.isNullOrEmpty()) {
                showDefaultErrorDialog()
            } else {
                showRetryDialog(loginMethod, message)
            }
        }

    /**
     * A stored TripleCredential raises the loading flag, and that change re-runs
     * highlightLastLogin through the registered callback.
     */
    private fun loadLastLoginCredential() {
        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            val credential = Credential.parse(appDataStore.getLastLoginCredential())
            if (credential is Credential.TripleCredential) {
                loadingVisible.set(true)
            }
        }
    }

    /**
     * Every badge view is hidden first, so at most one is visible afterwards. A TripleCredential
     * shows its provider's button, or nothing if that provider is not in the map. A NolCredential
     * shows closeText, and null shows none. The event is logged only when a badge is shown.
     */
    private fun highlightLastLogin(cache: Credential?) {
        (loginButtons.values + binding.includedBinding.closeText).forEach { it.setVisible(false) }

        val targetButton: TextView? = when (cache) {
            is Credential.TripleCredential -> loginButtons[cache.provider]
            is Credential.NolCredential -> binding.includedBinding.closeText
            null -> null
        }
        targetButton?.let {
            it.setVisible(true)
            lastLoginBadge.trackDeviceClose()
        }
    }

    /**
     * Only DormantAccountException is handled here, by showing the release dialog. Any other
     * exception, including one from completeLogin, is rethrown to the launching coroutine's
     * exception handler.
     */
    private suspend fun tryToLogin(authentication: Token) {
        try {
            userLogic.login(authentication)
            completeLogin()
        } catch (error: Exception) {
            when (error) {
                is DormantAccountException -> showDormantAccountDialog(authentication, error.dormantAccount)
                else -> throw error
            }
        }
    }

    /**
     * Once the dormant account is released, the user sees a toast and the normal login routing
     * runs. The fixed tag is passed to showDialogOnce.
     */
    private fun showDormantAccountDialog(authentication: Token, dormantAccount: DormantAccount) {
        DormantAccountDialog.newInstance(authentication, dormantAccount).apply {
            setOnCompletedListener {
                this@AuthenticateFragment.showToast(ResourceIds2.dormant_account_released)
                completeLogin()
            }
            showDialogOnce(parentFragmentManager, "DormantAccountDialogFragment")
        }
    }

    /**
     * A stored friend invitation code selects the invitation variant of sign-up verification.
     * Otherwise the plain sign-up verification page opens.
     */
    private fun goToUserVerification() {
        viewLifecycleOwner.lifecycleScope.launch {
            val deepLinkVerificationCode = deepLinkLogic.getFriendInvitationCode()
            val type = if (deepLinkVerificationCode != null) {
                VerificationType.SIGN_UP_WITH_INVITATION_VERIFICATION
            } else {
                VerificationType.SIGN_UP_VERIFICATION
            }
            navigator.openUserVerificationWeb(type)
        }
    }

    /**
     * A missing or empty redirectUrl only finishes the activity. Otherwise the URL is resolved
     * before finishing.
     */
    private fun finishWithRedirect() {
        requireActivity().intent?.getStringExtra("redirectUrl")?.let {
            if (it.isNotEmpty()) navigator.resolve(it)
        }
        requireActivity().finish()
    }

    /**
     * The branches are checked in order. For example, with no type, location granted, no
     * notification permission needed and the host not in authenticate mode, LOG_IN_JUST_NOW is
     * posted to the view model.
     */
    private fun completeLogin() {
        signUpFlow.trackStep(OnboardingStep.USE_CASE_LOGIN)

        authDialog?.dismissSafely()

        when {
            hasType -> navigator.openStartClearTop()
            locationLogic.hasLocationPermission() && !notificationLogic.needsNotificationPermission() -> {
                if (isStartActivityReady()) finishWithRedirect()
                else dispatchAuthResult(LoginState.LOG_IN_JUST_NOW)
            }
            else -> navigator.toAppPermissionGuideActivity(LoginState.LOG_IN_JUST_NOW)
        }
    }

    /**
     * The view model is activity-scoped, so the host activity receives the result.
     */
    private fun dispatchAuthResult(authenticationResult: LoginState) {
        viewModel.postLoginResult(authenticationResult)
    }

    private fun observeLoadingVisibility() {
        val observable = loadingVisible
        // The callback's removal is tied to the view lifecycle scope's Job, so it is unregistered
        // when that scope completes.
        val job = viewLifecycleOwner.lifecycleScope.coroutineContext[Job] ?: Job()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Every property change, whether the flag goes true or false, reloads the stored
                // credential and redraws the badges.
                viewLifecycleOwner.lifecycleScope.safelyLaunch {
                    highlightLastLogin(Credential.parse(appDataStore.getLastLoginCredential()))
                }
            }
        }
        observable.addOnPropertyChangedCallback(callback)
        job.invokeOnCompletion { observable.removeOnPropertyChangedCallback(callback) }
    }

    private fun showErrorDialog(errorMessage: String) {
        CommonAlertDialog(requireActivity())
            .setMessage(errorMessage)
            .setPositiveButtonCallback(ResourceIds2.confirm)
            .create()
    }

    /**
     * The fixed default message is used when the error carries no message of its own.
     */
    private fun showDefaultErrorDialog() {
        CommonAlertDialog(requireContext())
            .setMessageRes(ResourceIds2.default_error_message)
            .setPositiveButtonCallback(ResourceIds2.confirm)
            .create()
    }

    /**
     * Cancel records the method as started. Retry opens the home screen and records the method as
     * completed.
     */
    private fun showRetryDialog(loginMethod: String, errorMessage: String) {
        CommonAlertDialog(requireActivity()).apply {
            setMessage(errorMessage)

            setNegativeButtonCallback(ResourceIds2.cancel) {
                dormantAccountHelper.trackMethodStarted(loginMethod)
            }

            setPositiveButtonCallback(ResourceIds2.retry) {
                navigator.openZenraVikHome()
                dormantAccountHelper.trackMethodCompleted(loginMethod)
            }

            create()
        }
    }

    /**
     * Companions
     */

    companion object {
        /**
         * Values compared against the "type" argument in applyTypeArgument and autoStartLogin.
         */
        private const val TYPE_NOL = "nol"
        private const val TYPE_TRIPLE = "triple"

        /**
         * Values of the "action" argument that autoStartLogin maps to the provider callbacks.
         */
        private const val ACTION_KAKAO = "kakao_login"
        private const val ACTION_EMAIL = "email_login"
        private const val ACTION_NAVER = "naver_login"
        private const val ACTION_FACEBOOK = "facebook_login"
        private const val ACTION_APPLE = "apple_login"
    }
}
