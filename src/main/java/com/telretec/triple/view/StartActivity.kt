/*
 * Routes each app launch to its destination. It first records referrers and deferred links, then
 * hands notification and data-URI launches to the navigator and closes. Otherwise it runs the Play
 * services check and shows either the login fragment or the main service fragment. The intent's
 * action, tab and type strings are kept in fields and passed as fragment arguments. The
 * isAuthRequired flag tells the shared back handler which fragment to ask first. Login results
 * reach the screen through the view model's result stream observed in setUpViews. In
 * "authenticate" mode the activity closes as soon as a user is logged in.
 */
package com.telretec.triple.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.checklist.AuthenticateFragment
import app.checklist.LoginState
import auth.toLoginMethod
import com.facebook.applinks.AppLinkData
import com.google.android.gms.appindexing.AndroidAppUri
import com.telretec.triple.util.ToastHelper
import app.extension2.safelyLaunch
import deeplink.DeepLinkLogic
import app.feature.image.CommonAlertDialog
import app.event3.LogInEvent
import app.extension.SystemBarsMode
import app.extension.setLightStatusBars
import app.extension.setStatusBarColor2
import app.extension.showToastText
import io.FragmentTransactionHelper
import app.helper.PlayServiceGuard
import app.ext.getStringOrNull
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics3.Analytics
import app.logic.AbTestingExperimentLogger
import app.logic.AuthenticateLogic
import app.logic.GrowthLogic
import app.logic.NotificationLogic
import app.logic.ConfigValues
import app.logic.UserLogic
import app.analytics5.InternalLogEvent
import app.notification.NotificationData
import analytics3.FaParam
import permission.PermitLauncher
import res.R
import analytics.AnalyticsHost
import app.servicemain.ServiceMainFragment
import app.launch.LaunchViewModel
import timber.log.Timber

class StartActivity : StartBaseActivity(), NamedScreen, AnalyticsHost {

    companion object

    private val viewModel: LaunchViewModel by viewModels()

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var authenticateLogic: AuthenticateLogic

    @Inject
    lateinit var deepLinkLogic: DeepLinkLogic

    @Inject
    lateinit var playServiceChecker: PlayServiceGuard

    @Inject
    lateinit var notificationLogic: NotificationLogic

    @Inject
    lateinit var growthLogic: GrowthLogic

    @Inject
    lateinit var tripleConfig: ConfigValues

    @Inject
    lateinit var abTestingExperimentLogger: AbTestingExperimentLogger

    @Inject
    lateinit var permitLauncher: PermitLauncher

    /**
     * Filled by readIntentExtras. Action and tab go to ServiceMainFragment, while action and type
     * go to AuthenticateFragment.
     */
    private var action: String? = null
    private var tab: String? = null
    private var type: String? = null

    override val statusBarStyle = SystemBarsMode.DEFAULT

    /**
     * Replaced by trackScreen and exposed as token. Its toString is sent when Play services is
     * unavailable, so a null here is sent as the text "null".
     */
    private var screenName: String? = ViewConstants.fallbackKey

    /**
     * True while the login fragment is on screen: showAuthenticateFragment sets it and
     * handleAuthenticationResult clears it. The back handler branches on it.
     */
    private var isAuthRequired = true

    /**
     * Kept so showLeaveDialog can avoid stacking dialogs and handleAuthenticationResult can
     * dismiss it.
     */
    private var leaveDialog: AlertDialog? = null

    override val code: Int
        get() = R.string.screen_start

    /**
     * Requires both the "google.message_id" and "url" string extras. A bundle with only "url"
     * returns false, so the launch falls through to the data-URI check.
     */
    private fun hasNotificationUrl(extras: Bundle?): Boolean {

        if (extras == null) return false

        return extras.getString("google.message_id") != null && extras.getString("url") != null
    }

    /**
     * Deferred-link extraction runs in a lifecycle-bound coroutine, so it does not delay the
     * caller and is cancelled if the activity is destroyed.
     */
    override fun readIntentExtras(intent: Intent) {
        action = intent.getStringOrNull("action")
        tab = intent.getStringOrNull("tab")
        type = intent.getStringOrNull("type")
        viewModel.readDeepLinkFlags(intent)
        lifecycleScope.launch {
            deepLinkLogic.extractDeferredLink(intent)
        }
    }

    /**
     * Only stores the name; no event is sent here.
     */
    override fun trackScreen(screenName: String?) {
        this.screenName = screenName
    }

    override val token: String?
        get() = screenName

    /**
     * Reports the SDK level and whether the system photo picker exists, with availability sent as
     * the text "true" or "false".
     */
    private fun trackPhotoPickerAvailability() {

        val isAvailable = ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)

        val eventName = "정보수집"

        Analytics.track(
            InternalLogEvent(
                eventName,
                "포토피커_지원여부", mapOf(
                    "sdk_version" to Build.VERSION.SDK_INT,
                    "available" to isAvailable.toString()
                )
            )
        )
    }

    /**
     * Without a referrer nothing is logged. An http or https referrer is logged as "browser" with
     * the full URI. An android-app referrer is logged only when its package is the Google quick
     * search box, using its inner deep link. Any other scheme is logged as "Unknown", and parse
     * errors are only logged so onCreate continues.
     */
    private fun handleAppLinkUri() {

        val appLinkUri = ActivityCompat.getReferrer(this) ?: return

        try {

            if (appLinkUri.scheme == "http" || appLinkUri.scheme == "https") {

                analytics.logReferrer("browser", appLinkUri.toString())

            } else if (appLinkUri.scheme == "android-app") {

                val appLinkData = AndroidAppUri.newAndroidAppUri(appLinkUri)

                if ("com.google.android.googlequicksearchbox" == appLinkData.packageName) {

                    val source = appLinkData.deepLinkUri.toString()

                    analytics.logReferrer("google-app", source)
                }

            } else {
                analytics.logReferrer("Unknown", appLinkUri.toString())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Only request code 9000 is handled. It rechecks availability, then either builds the views or
     * shows the error with a retry prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 9000) {

            if (playServiceChecker.isAvailable()) {

                playServiceChecker.postAvailableEvent()

                setUpViews()

            } else {

                showPlayServiceError(true)
            }
        }
    }

    /**
     * With canRetry false, as on the onCreate path, the user gets the toast but no second
     * resolution prompt.
     */
    private fun showPlayServiceError(canRetry: Boolean) {

        playServiceChecker.reportUnavailable(screenName.toString())

        showToastText(
            getString(R.string.play_service_unavailable, playServiceChecker.errorCode)
        )

        if (canRetry) {
            playServiceChecker.resolveWithDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        setDefaultFaParam()

        handleAppLinkUri()

        // The callback arrives asynchronously, possibly after the routing below has finished. The
        // referrer is logged even when the native URL is null.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->

            if (appLinkData != null) {

                Timber.d("[DeepLinking] fetchDeferredAppLinkData: $appLinkData")

                try {
                    val args = appLinkData.argumentBundle

                    val sourceApplication = args?.getString("com.facebook.platform.APPLINK_NATIVE_URL")
                    analytics.logReferrer("facebook", sourceApplication)

                    val deferredLinkData = appLinkData.targetUri

                    if (!userLogic.isLoggedIn()) {

                        // A missing or non-numeric tap time, such as "abc", gives null from
                        // toLongOrNull and falls back to the current time. The link is stored only
                        // for logged-out users.
                        val tapTime = args?.getString("com.facebook.platform.APPLINK_TAP_TIME_UTC")?.toLongOrNull() ?: System.currentTimeMillis()

                        lifecycleScope.launch {
                            deepLinkLogic.setDeferredLink(deferredLinkData.toString(), tapTime)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // Only launcher MAIN intents can take these early exits. Other intents go straight to the
        // Play services check.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {

            val extras = intent.extras
            val url = extras?.getString("url")

            if (hasNotificationUrl(extras)) {

                if (url != null) {
                    navigator.openUrl(url)
                }

                val notificationData = NotificationData.fromBundle(extras)
                val type = notificationData.type

                // The notification is reacted to and logged only when it carries an id, but the
                // activity finishes either way.
                notificationData.notificationId?.let { id ->

                    safelyLaunch(lifecycleScope) {
                        notificationLogic.react(type, id)
                    }

                    analytics.logNotificationAction(id, type, url)
                }

                // Returning here skips view setup, the Play services check and the toast.
                finish()

                return
            }

            val data = intent.data

            if (data != null) {

                val uriString = intent.dataString

                if (uriString != null) {
                    navigator.openUrl(uriString)
                }

                finish()

                return
            }

            // A launcher start in authenticate mode has nothing to authenticate for, so it closes.
            if (isAuthenticateMode) {
                finish()
                return
            }
        }

        // The boolean result decides the path: true builds the views, false shows the error
        // without a retry.
        if (playServiceChecker.resolveWithDialog()) {
            setUpViews()
        } else {
            showPlayServiceError(false)
        }

        // When already logged in, the current login method is sent on the event bus before
        // closing, instead of showing a login screen.
        if (isAuthenticateMode && userLogic.isLoggedIn()) {
            safelyLaunch(lifecycleScope) {
                val authType = authenticateLogic.getCurrentAuthType()
                authenticateEventBus.send(LogInEvent(authType.toLoginMethod()))
                finish()
            }
        }

        trackPhotoPickerAvailability()

        // Toast Message
        val toastMessage = intent.getStringExtra("toast_message")

        // Only a non-empty "toast_message" extra is shown.
        if (!toastMessage.isNullOrEmpty()) {
            ToastHelper.showMessage(this, toastMessage)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Later reads of intent, such as isAuthenticateMode and the extras, see this new intent.
        setIntent(intent)
    }

    /**
     * A logged-in user goes straight to the main fragment, refreshing the ID token first when
     * appLogic cannot initialize but a session exists. Otherwise the login fragment is shown. The
     * user refresh runs in the background for both cases.
     */
    private fun setUpViews() {

        setUpWindow()

        val userRegistered = userLogic.isLoggedIn()

        if (userRegistered) {

            if (!appLogic.canInitialize() && authenticateLogic.isSignedInWithSession()) {
                authenticateLogic.refreshIdToken()
            }

            handleAuthenticationResult(LoginState.LOGGED_IN)

        } else {
            showAuthenticateFragment()
        }

        safelyLaunch(lifecycleScope) {
            userLogic.refreshUser()
        }

        observeAuthenticationResult()

        appLogic.initialize()

        // Back goes to the visible fragment first. On the login screen outside authenticate mode
        // it asks via the leave dialog instead of leaving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (isAuthRequired) {
                    val fragment = supportFragmentManager.findFragmentByTag("AuthenticateFragment")

                    if (fragment is AuthenticateFragment && fragment.handleBackPressed()) {
                        return
                    }

                    if (!isAuthenticateMode) {
                        showLeaveDialog()
                        return
                    }
                } else {
                    val fragment = supportFragmentManager.findFragmentByTag("ServiceMainFragment")
                    if (fragment is ServiceMainFragment && fragment.handleBackPressed()) {
                        return
                    }
                }

                // Reached when no fragment consumed the press, or on the login screen in
                // authenticate mode.
                finish()
            }
        })
    }

    /**
     * Every posted LoginState, including the LOGGED_IN posted by onRefreshOnResume, rebuilds the
     * main fragment.
     */
    private fun observeAuthenticationResult() {
        viewModel.result.observe(lifecycleOwner) {
            handleAuthenticationResult(it)
        }
    }

    /**
     * Read from the current intent on every access, so it follows onNewIntent.
     */
    val isAuthenticateMode: Boolean get() = intent.getStringOrNull("mode") == "authenticate"

    /**
     * When logged in, authenticate mode closes and any other mode posts LOGGED_IN to the observer.
     * When logged out, nothing happens.
     */
    override fun onRefreshOnResume() {
        if (userLogic.isLoggedIn()) {
            if (isAuthenticateMode) {
                finish()
                return
            }
            viewModel.postLoginResult(LoginState.LOGGED_IN)
        }
    }

    fun handleAuthenticationResult(authenticationResult: LoginState) {
        // This is cleared before the fragment swap so the back handler takes the
        // ServiceMainFragment branch and no longer offers the leave dialog.
        isAuthRequired = false
        // The login screen is being replaced, so an open leave dialog would be stale.
        leaveDialog?.dismiss()
        viewModel.loginResult = authenticationResult
        // The tag lets the back handler find this fragment by name.
        removeFragments()
        FragmentTransactionHelper
            .forActivityWithTag(this, ServiceMainFragment(), "ServiceMainFragment")
            .withArguments(bundleOf("tab" to tab, "action" to action))
            .withAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            .intoContent()
            .commitSafely()
        // This checks the stored login rather than authenticationResult, so skipLogin does not
        // trigger a reset while logged out.
        if(userLogic.isLoggedIn()) {
            resetActivity()
        }
    }

    /**
     * Called from the leave dialog's skip button. It opens the main fragment as NOT_LOGGED_IN.
     */
    fun skipLogin() {
        handleAuthenticationResult(LoginState.NOT_LOGGED_IN)
    }

    /**
     * Each fragment is removed immediately, and pending transactions are flushed so the following
     * commit starts from an empty container.
     */
    private fun removeFragments() {
        supportFragmentManager.fragments.forEach { fragment ->
            FragmentTransactionHelper.forActivity(this, fragment).removeFragmentNow()
        }
        supportFragmentManager.executePendingTransactions()
    }

    private fun setUpWindow() {
        // Returns silently when there is no window.
        with(window ?: return) {

            setBackgroundDrawableResource(R.drawable.start_window_background)

            this@StartActivity.setStatusBarColor2(ContextCompat.getColor(this@StartActivity, R.color.start_status_bar))
            this@StartActivity.setLightStatusBars(true)
        }
    }

    fun showAuthenticateFragment() {

        // This is set before the swap so back presses during the transition already use the login
        // branch.
        isAuthRequired = true

        removeFragments()
        FragmentTransactionHelper
            .forActivityWithTag(this, AuthenticateFragment(), "AuthenticateFragment")
            .withArguments(bundleOf("action" to action, "type" to type))
            .withAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            .intoContent()
            .commitSafely()
    }

    private fun showLeaveDialog() {

        // A repeated back press while the dialog is showing does nothing.
        if (leaveDialog != null && leaveDialog?.isShowing == true) {
            return
        }

        leaveDialog = CommonAlertDialog(this)
            .setTitle(tripleResources.getString(R.string.leave_dialog_title))
            .setMessage(tripleResources.getFormattedString(R.string.leave_dialog_message, getString(R.string.app_name)))
            .setPositiveButtonCallback(R.string.leave_dialog_skip_login) {

                // Both buttons log the same click event and tell them apart by the button's
                // visible text.
                val buttonName = getString(R.string.leave_dialog_skip_login)
                eventLogger.send(R.string.event_leave_dialog_click, FaParam("button_name" to buttonName))

                skipLogin()
            }
            .setNegativeButtonCallback(R.string.leave_dialog_exit) {

                val buttonName = getString(R.string.leave_dialog_exit)
                eventLogger.send(R.string.event_leave_dialog_click, FaParam("button_name" to buttonName))
                finish()
            }
            .create()

        // The shown event is logged once each time the dialog is created.
        eventLogger.send(R.string.event_leave_dialog_shown)
    }
}
