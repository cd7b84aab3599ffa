/*
 * Abstract base for Compose screens, which supply RenderContent and the token and code used for
 * analytics. onCreate runs in order: it may lock orientation to portrait on narrow screens, checks
 * the app signature, colours system bars, reads intent extras for AnalyticsHost subclasses
 * (finishing if that throws), starts watching auth events, then sets content wrapped in AppTheme.
 * The auth collector only sets needsRefresh, and onResume uses it to call onRefreshOnResume.
 * Lifecycle callbacks come in pairs: the in-app updater listener is registered in onResume and
 * removed in onPause, and on API 34+ the screen-capture callback is registered in onStart and
 * removed in onStop.
 */
package com.telretec.triple.view

import app.analytics3.CodeProvider
import app.analytics3.Analytics
import app.analytics3.TokenProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.lifecycleScope
import app.event3.AuthEventType
import com.google.firebase.perf.metrics.Trace
import com.telretec.triple.util.ScreenWidthClass
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.di.ErrorHandler
import app.event.AccountEventBus
import app.error5.PermissionException
import app.extension.isDarkMode
import app.extension.setLightStatusBars
import app.extension.setSystemBarColors
import app.extension.showToastResId
import analytics.AnalyticsHost
import app.helper.Navigator
import app.helper.RetryWhenNetworkError
import javax.inject.Inject
import kotlin.system.exitProcess
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.logic.AppLogic
import app.logic.ErrorMessageResolver
import app.logic.InfoMapper
import app.logic.OfflineLogic
import app.logic.RemoteStringResolver
import app.navigation.NavigatorProvider
import permission2.PermissionChecker
import dagger.Lazy
import app.recreation.RecreationStateSaver
import app.analytics5.TripErrorEvent
import app.di2.ColorResources
import app.di2.AppResources.ResourceIds2
import app.screen.ScreenResolutionTracker
import app.bootstrap.SignatureVerifier
import analytics2.AnalyticsEventSender
import theme.AppTheme
import analytics3.FaParam
import app.update.InAppUpdater

abstract class ComposeBaseActivity : AppCompatActivity(), TokenProvider, CodeProvider, NavigatorProvider {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var errorMessages: ErrorMessageResolver

    @Inject
    lateinit var offlineLogic: OfflineLogic

    @Inject
    lateinit var retryWhenNetworkError: RetryWhenNetworkError

    @Inject
    lateinit var tripleResources: RemoteStringResolver

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var appLogic: AppLogic

    @Inject
    lateinit var appUpdateLogic: InfoMapper

    @Inject
    lateinit var screenResolutionEventLogger: ScreenResolutionTracker

    @Inject
    lateinit var authenticateEventBus: AccountEventBus

    @Inject
    lateinit var lazyPermissionLogic: Lazy<PermissionChecker>

    /**
     * Narrowest width class allowed to rotate freely; below it applyMinScreenOrientation requests
     * portrait, and null means no orientation is requested.
     */
    private var minScreenType: ScreenWidthClass? = null

    private var previousScreenType: ScreenWidthClass? = null

    private val minScreenEnabled: Boolean = true

    /**
     * Set by the auth-event collector from onCreate and cleared in onResume.
     */
    private var needsRefresh: Boolean = false

    /**
     * The JvmName keeps this property's generated getter from clashing with the
     * getActivityInstance() function on the JVM.
     */
    @get:JvmName("activityInstanceLazy")
    private val activityInstance by lazy { this }

    private val pageLoadingTrace by lazy { createPageLoadingTrace() }

    /**
     * Lazy so the lateinit analytics and the subclass code are read on first send, not at
     * construction.
     */
    protected val faTracker by lazy { createFaTracker() }

    /**
     * First touched in onResume or onActivityResult, so it is built after injection has run.
     */
    private val inAppUpdater by lazy { createInAppUpdater() }

    // Held as Any? so the API 34 callback type is only touched on supporting devices
    private var screenCaptureCallback: Any? = null

    private var faParam: FaParam? = null

    private var savedStateHandler: RecreationStateSaver? = null

    private var initialScreenType: ScreenWidthClass? = null

    /**
     * Subclasses can override this to false so onCreate skips the MEDIUM orientation lock.
     */
    protected open val isMinScreenEnabled
        get() = minScreenEnabled

    @Composable
    protected abstract fun RenderContent()

    /**
     * Applies the orientation right away, and onConfigurationChanged applies it again after each
     * change.
     */
    protected fun setMinScreenType(minScreenType: ScreenWidthClass) {
        this.minScreenType = minScreenType
        applyMinScreenOrientation()
    }

    /**
     * Runs at most once per resume, only after a sign-up or log-in event has arrived.
     */
    protected open fun onRefreshOnResume() = Unit

    /**
     * Called only for AnalyticsHost subclasses after readIntentExtras succeeds; a RuntimeException
     * thrown here also finishes the activity.
     */
    protected open fun onExtrasInjected() = Unit

    /**
     * The stored value is logged now and again on every onStart; passing null clears it and logs
     * nothing.
     */
    protected fun setFaParam(faParam: FaParam?) {
        this.faParam = faParam
        faParam?.let { analytics.logFaParam(it) }
    }

    protected fun getActivityInstance(): ComposeBaseActivity = this

    protected fun resetFaParam() {
        setFaParam(FaParam())
    }

    fun logFaEvent(action: Int, faParam: FaParam) {
        faTracker.send(action, faParam)
    }

    protected fun getErrorMessage(e: Throwable): String? {
        return errorMessages.toMessage(e)
    }

    /**
     * Only on API 35 and above; status bar icons are light-styled when the app is not in dark
     * mode.
     */
    private fun applySystemBarColors() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setSystemBarColors(
                statusBarColor = getColor(ColorResources.statusBar),
                navigationBarColor = getColor(ColorResources.navigationBar),
            )
            setLightStatusBars(
                isLight = !isDarkMode(),
            )
        }
    }

    override fun get(): Navigator {
        return navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (isMinScreenEnabled) {
            setMinScreenType(ScreenWidthClass.MEDIUM)
        }

        super.onCreate(savedInstanceState)

        showExitDialog()

        applySystemBarColors()

        // Any RuntimeException from reading extras is logged and tracked with the class and screen
        // name, shows a toast unless it is a PermissionException, and finishes the activity.
        if (this is AnalyticsHost) {
            try {
                readIntentExtras(intent)
                onExtrasInjected()
            } catch (e: RuntimeException) {
                Logger.logException(e)
                // Reading token may itself throw, which gives "/unknown"; a null token gives
                // "/screenName".
                val screenName = try {
                    token ?: "/screenName"
                } catch (e: Exception) {
                    "/unknown"
                }
                Analytics.track(
                    TripErrorEvent(
                        error = "InjectExtrasError : ${e.message}",
                        className = javaClass.name,
                        screenName = screenName,
                    )
                )
                if (e !is PermissionException) {
                    showToastResId(ResourceIds2.injectExtrasError)
                }
                finish()
            }
        }

        // The collector lives in lifecycleScope, so it follows the activity until destroy; event
        // types other than SIGN_UP and LOG_IN are ignored.
        lifecycleScope.safelyLaunch {
            authenticateEventBus.flow.collect { event ->
                if (event.type == AuthEventType.SIGN_UP || event.type == AuthEventType.LOG_IN) {
                    needsRefresh = true
                }
            }
        }

        setContent {
            AppTheme {
                ComposeBaseContainer {
                    RenderContent()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result so the updater can act on its own request codes.
        inAppUpdater.onActivityResult(requestCode = requestCode, resultCode = resultCode)
    }

    /**
     * Order matters: the resolution is tracked first, then the screen-type check may recreate, and
     * finally orientation is reapplied against the new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        screenResolutionEventLogger.trackResolution(this)
        handleScreenTypeChange()
        applyMinScreenOrientation()
    }

    override fun onDestroy() {
        // The navigator is released before the framework tears down the activity.
        navigator.release()
        super.onDestroy()
    }

    @Composable
    private fun ComposeBaseContainer(content: @Composable () -> Unit) {
        DisposableEffect(this) {
            onDispose { }
        }
        content()
    }

    override fun onPause() {
        super.onPause()
        inAppUpdater.unregisterListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission checker is only created on the first result, through the dagger Lazy, and
        // re-checks the permissions that were just answered.
        lifecycleScope.safelyLaunch {
            val permissionChecker = lazyPermissionLogic.get()
            permissionChecker.ensurePermissions(permissions = permissions)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedStateHandler?.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        inAppUpdater.registerListener()
        if (needsRefresh) {
            // Cleared before the call, so several auth events between resumes lead to a single
            // onRefreshOnResume.
            needsRefresh = false
            onRefreshOnResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedStateHandler?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Screen category and the stored FA param are logged on every start, not only on the first
        // one.
        analytics.setScreenCategory(code)
        faParam?.let { analytics.logFaParam(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // One callback is created and kept, so the same instance can be unregistered in
            // onStop.
            if (screenCaptureCallback == null) {
                screenCaptureCallback = Activity.ScreenCaptureCallback { logScreenCapture() }
            }
            registerScreenCaptureCallback(
                mainExecutor,
                screenCaptureCallback as Activity.ScreenCaptureCallback
            )
        }
    }

    /**
     * For example, with the MEDIUM minimum set in onCreate, a device whose current width class has
     * a smaller smallestWidth than MEDIUM gets portrait; an equal or wider class gets UNSPECIFIED
     * and may rotate.
     */
    private fun applyMinScreenOrientation() {
        val minType = minScreenType ?: return
        requestedOrientation = if (getScreenType().smallestWidth < minType.smallestWidth) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Blocks the app with a non-cancelable dialog when the signature check fails
    private fun showExitDialog() {
        if (!SignatureVerifier.isSignatureValid(this)) {
            CommonAlertDialog(getActivityInstance())
                .setMessageRes(ResourceIds2.invalidAppMessage)
                .setNegativeButtonCallback(ResourceIds2.invalidAppConfirm) { exitApp() }
                .setCancelable(false)
                .create()
        }
    }

    /**
     * Calls navigator.toTriplePlayStore(true), then sends the task to the back, removes it and
     * ends the process with status 0, so nothing after this runs.
     */
    private fun exitApp() {
        navigator.toTriplePlayStore(true)
        moveTaskToBack(true)
        finishAndRemoveTask()
        exitProcess(0)
    }

    // Recreates when the screen type crosses the initial screen type's width
    private fun handleScreenTypeChange() {
        // Traced with original MEDIUM: previous MEDIUM and current narrower matches the first
        // branch; previous narrower and current MEDIUM or wider matches the second. A change that
        // stays on one side of the original width matches neither and does nothing.
        val original = initialScreenType ?: return
        val previous = previousScreenType ?: return
        val current = getScreenType()
        if (previous == current) return
        when {
            original.smallestWidth <= previous.smallestWidth &&
            current.smallestWidth < original.smallestWidth -> {
                recreate()
            }
            original.smallestWidth <= current.smallestWidth &&
            previous.smallestWidth < original.smallestWidth -> {
                recreate()
            }
        }
    }

    /**
     * The updater gets this activity plus the analytics and app-logic collaborators it needs.
     */
    private fun createInAppUpdater(): InAppUpdater {
        return InAppUpdater(
            activity = this,
            analytics = analytics,
            appLogic = appLogic,
            appUpdateLogic = appUpdateLogic,
        )
    }

    override fun onStop() {
        super.onStop()
        // The safe cast means nothing is unregistered if onStart never created a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (screenCaptureCallback as? Activity.ScreenCaptureCallback)?.let { unregisterScreenCaptureCallback(it) }
        }
    }

    /**
     * Builds a trace named page_loading, tagged with the concrete subclass's class name.
     */
    private fun createPageLoadingTrace(): Trace {
        return Trace.create("page_loading").apply {
            putAttribute("page_name", javaClass.name)
        }
    }

    private fun createFaTracker(): AnalyticsEventSender {
        // Every event sent through this tracker carries this screen's code.
        return AnalyticsEventSender(analytics, code)
    }

    private fun logScreenCapture() {
        // A capture is reported with the screen token as its path, or "/unknown" when the token is
        // null.
        val path = token ?: "/unknown"
        faTracker.send(
            action = ResourceIds2.screenCaptureAction,
            faParam = FaParam("path" to path),
        )
    }
}
