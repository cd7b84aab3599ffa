/*
 * Provides a shared activity base that ties injected services to the screen lifecycle: loading
 * overlays, error routing, analytics, in-app updates, screen-capture events, and orientation or
 * recreation rules tied to screen width. Loading requests from the loading-state observer,
 * coroutine jobs and direct calls all go through one posted main-thread runnable, so only the
 * latest request is applied. Auth events collected in onCreate set a flag that onResume consumes,
 * while logout is handled at once. Work is paired across lifecycle steps: the update listener
 * across onResume/onPause, the capture callback across onStart/onStop, and job cancellation with
 * navigator release in onDestroy.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.metrics.Trace
import com.telretec.triple.util.ScreenWidthClass
import com.telretec.triple.view.widget.LoadingIconView
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlin.system.exitProcess
import analytics2.AnalyticsEventSender
import app.analytics3.Analytics
import app.analytics3.CodeProvider
import app.analytics3.TokenProvider
import analytics3.FaParam
import app.analytics5.TripErrorEvent
import app.bootstrap.SignatureVerifier
import app.di.ErrorHandler
import app.di2.AppResources
import app.error5.PermissionException
import app.event.AccountEventBus
import app.event3.AuthEventType
import app.extension.SystemBarsMode
import app.extension.setEdgeToEdgeMode
import app.extension.setSystemBarColors
import app.extension.setLightStatusBars
import app.extension.isDarkMode
import app.extension.showToastResId
import app.extension2.safelyLaunch
import app.extension2.isNetworkError
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.helper.RetryWhenNetworkError
import app.logic.AnalyticsTracker
import app.logic.AppLogic
import app.logic.ErrorMessageResolver
import app.logic.InfoMapper
import app.logic.OfflineLogic
import app.logic.RemoteStringResolver
import app.navigation.NavigatorProvider
import app.recreation.RecreationStateSaver
import app.screen.ScreenResolutionTracker
import app.update.InAppUpdater
import app.loading.NonNullObserver
import app.loading.LoadingState
import permission2.PermissionChecker
import analytics.AnalyticsHost
import app.logging.Logger

abstract class BaseActivity : AppCompatActivity(), TokenProvider, CodeProvider, NavigatorProvider {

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
    lateinit var screenResolutionEventLogger: ScreenResolutionTracker

    @Inject
    lateinit var tripleResources: RemoteStringResolver

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var appLogic: AppLogic

    @Inject
    lateinit var appUpdateLogic: InfoMapper

    @Inject
    lateinit var authenticateEventBus: AccountEventBus

    @Inject
    lateinit var lazyPermissionLogic: Lazy<PermissionChecker>

    /**
     * Set by sign-up or log-in events and cleared in onResume, so onRefreshOnResume runs once on
     * the next resume, however many such events arrived.
     */
    private var refreshOnResume = false

    protected var loadingView: View? = null
    /**
     * Read only when the LoadingIconView is first created, so it must be set before the first
     * loading request to take effect.
     */
    protected var loadingBottomMargin: Int = 0

    private var faParam: FaParam? = null
    private var startTimeMillis: Long? = null
    // Activity.ScreenCaptureCallback (API 34+)
    private var screenCaptureCallback: Any? = null

    /**
     * When set, receives the Bundle in onSaveInstanceState and onRestoreInstanceState; null means
     * no extra state is kept.
     */
    private var stateSaver: RecreationStateSaver? = null
    /**
     * The loading update posted last and not yet run; it is removed before a new one is posted.
     */
    private var pendingLoadingRunnable: Runnable? = null

    /**
     * Width below which the screen is locked to portrait; null leaves orientation untouched.
     */
    private var minScreenType: ScreenWidthClass? = null
    private var previousScreenType: ScreenWidthClass? = null
    /**
     * Width boundary whose crossing, compared with previousScreenType, recreates the activity;
     * both must be set for the check to run.
     */
    private var levelScreenType: ScreenWidthClass? = null

    private val pageLoadTrace: Trace by lazy { createPageLoadTrace() }
    private val inAppUpdater: InAppUpdater by lazy { createInAppUpdater() }
    val lifecycleOwner: LifecycleOwner by lazy { asBaseActivity() }

    protected open val statusBarStyle: SystemBarsMode = SystemBarsMode.NONE
    /**
     * Loading updates are posted here, so the view is changed on the main thread whichever thread
     * asked for it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    protected val loadingStyle: LoadingIconView.LoadingIconType by lazy { createLoadingStyle() }
    protected val defaultLoadingStyle: LoadingIconView.LoadingIconType get() = LoadingIconView.LoadingIconType.LOADING
    /**
     * Lazy because it needs the injected analytics field and code; touching it before injection
     * throws for the uninitialized lateinit.
     */
    val eventLogger: AnalyticsEventSender by lazy { createAnalyticsLogger() }

    /**
     * Subclasses return false to skip the medium-width portrait rule in onCreate.
     */
    protected open fun shouldSetMinScreen(): Boolean = true

    protected val loadingStateObserver: NonNullObserver<LoadingState> = NonNullObserver(::handleLoadingState)

    protected val activity: BaseActivity get() = this

    private fun createInAppUpdater(): InAppUpdater = InAppUpdater(
        activity = this,
        analytics = analytics,
        appLogic = appLogic,
        appUpdateLogic = appUpdateLogic
    )

    private fun asBaseActivity(): BaseActivity = this

    private fun createLoadingStyle(): LoadingIconView.LoadingIconType {
        return defaultLoadingStyle
    }

    /**
     * MODAL shows the loading view in dialog mode; MODELESS and NONE toggle it without dialog
     * mode.
     */
    private fun handleLoadingState(state: LoadingState) = when (state) {
        LoadingState.MODELESS -> setLoadingVisible(true)
        LoadingState.MODAL -> showLoading()
        LoadingState.NONE -> setLoadingVisible(false)
    }

    private fun sendScreenCaptureEvent() {
        // Falls back to /unknown when the screen has no token.
        val path = token ?: "/unknown"
        eventLogger.send(AppResources.ResourceIds2.screenCaptureAction, FaParam("path" to path))
    }

    /**
     * Example: setLoadingVisible(true) then setLoadingVisible(false) before the looper runs leaves
     * only the hide posted, so the view never shows. Calls made once the activity is finishing are
     * dropped.
     */
    private fun scheduleLoading(show: Boolean, asDialog: Boolean) {
        if (isFinishing) return
        pendingLoadingRunnable?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable { applyLoadingVisibility(show, asDialog) }
        pendingLoadingRunnable = runnable
        mainHandler.post(runnable)
    }

    private fun applyLoadingVisibility(show: Boolean, asDialog: Boolean) {
        // Creates the view once and attaches it to the dedicated loading container, or to the
        // window content view when the layout has none.
        if (loadingView == null) {
            loadingView = LoadingIconView(this, loadingStyle).apply {
                setIconBottomMargin(loadingBottomMargin)
            }

            val container: ViewGroup = findViewById<ViewGroup>(AppResources.ViewIds.loadingContainer)
                ?: findViewById(android.R.id.content)
            container.addView(loadingView)
        }

        (loadingView as? LoadingIconView)?.let { iconView ->
            iconView.setVisibilityAndAnimate(if (show) View.VISIBLE else View.GONE, asDialog)
        } ?: run {
            // Reached when a subclass assigned a plain View to loadingView; it is toggled without
            // animation.
            loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun dismissLoadingOnError(e: Throwable?) = setLoadingVisible(false)

    /**
     * Network errors are handed to retryWhenNetworkError with the retry callback and errorHandler;
     * every other error goes straight to errorHandler.
     */
    open fun handleError(e: Throwable, retry: () -> Unit) {
        if (e.isNetworkError()) {
            retryWhenNetworkError.retry(e, { retry() }, errorHandler)
        } else {
            errorHandler(e)
        }
    }

    /**
     * Logs the new value right away, and onStart logs the stored value again on every later start.
     * Passing null clears it without logging.
     */
    protected fun setFaParam(faParam: FaParam?) {
        this.faParam = faParam
        faParam?.let { analytics.logFaParam(it) }
    }

    protected fun setLevelScreenType(levelScreenType: ScreenWidthClass) {
        // Captures the current type as the baseline that onConfigurationChanged compares against.
        previousScreenType = getScreenType()
        this.levelScreenType = levelScreenType
    }

    fun setStateSaver(saver: RecreationStateSaver?) {
        this.stateSaver = saver
    }

    fun showLoading() = scheduleLoading(show = true, asDialog = true)

    /**
     * Open so subclasses can replace the non-dialog path, which handleLoadingState, both job
     * helpers and the completion handlers all use.
     */
    open fun setLoadingVisible(show: Boolean) = scheduleLoading(show, asDialog = false)

    /**
     * invokeOnCompletion fires on success, failure and cancellation, so the loading view is hidden
     * in every case.
     */
    protected fun Job.subscribeWithLoading(): Job {
        setLoadingVisible(true)
        invokeOnCompletion { dismissLoadingOnError(it) }
        return this
    }

    private fun dismissLoadingOnFailure(e: Throwable?) = setLoadingVisible(false)

    /**
     * Shows the loading view in dialog mode, but the hide on completion goes through the
     * non-dialog path.
     */
    protected fun Job.subscribeWithLoadingAlways(): Job {
        showLoading()
        invokeOnCompletion { dismissLoadingOnFailure(it) }
        return this
    }

    private val jobs = mutableListOf<Job>()

    /** A job that ends with this screen: it is cancelled in onDestroy. */
    fun addJob(job: Job) {
        jobs.add(job)
    }

    protected open fun onInjected() {
        // Stub. 초기화하는 동작에서 추가 동작이 필요할 경우에 대비해서 존재
    }

    protected open fun onRefreshOnResume() {
        // Stub.
    }

    protected open fun onLoggedOut() {
        // Stub. Screens that keep user-bound state drop it here.
    }

    fun requestAppUpdate(appUpdateType: Int) {
        inAppUpdater.startUpdate(appUpdateType)
    }

    /**
     * The started attribute doubles as a flag that stopPageLoadTrace checks.
     */
    fun startPageLoadTrace() {
        pageLoadTrace.run {
            putAttribute("started", "true")
            start()
        }
        startTimeMillis = System.currentTimeMillis()
    }

    fun stopPageLoadTrace() {
        // Stopping without a matching start, or twice, finds no started attribute and does
        // nothing.
        if (pageLoadTrace.getAttribute("started").orEmpty().isNotEmpty()) {
            pageLoadTrace.removeAttribute("started")
            pageLoadTrace.stop()
            onPerformanceStop()
        }
    }

    private fun onPerformanceStop() {
        // Stub.
    }

    protected fun resetActivity() = inAppUpdater.checkFlexibleInAppUpdate()

    fun logAction(action: Int) = eventLogger.send(action)

    protected fun setDefaultFaParam() = setFaParam(FaParam())

    fun logFaEvent(action: Int, faParam: FaParam) = eventLogger.send(action, faParam)

    private fun createPageLoadTrace() = Trace.create("page_loading").apply {
        putAttribute("page_name", javaClass.name)
    }

    private fun applyMinScreenOrientation() {
        // Example: if the threshold's smallestWidth were 600 and the current one 411, the screen
        // locks to portrait; at 600 or more the lock is lifted.
        val threshold = minScreenType ?: return
        requestedOrientation = when {
            getScreenType().smallestWidth < threshold.smallestWidth ->
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ->
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    protected fun setMinScreenType(minScreenType: ScreenWidthClass) {
        this.minScreenType = minScreenType
        applyMinScreenOrientation()
    }

    private fun createAnalyticsLogger(): AnalyticsEventSender {
        return AnalyticsEventSender(analytics, code)
    }

    private fun recreateOnScreenTypeChange() {
        // Example: with a level smallestWidth of 600, going from 720 to 480 or from 480 to 720
        // recreates; 720 to 800 only updates the baseline.
        val level = levelScreenType ?: return
        val previous = previousScreenType ?: return
        val current = getScreenType()
        if (previous == current) return

        val levelWidth = level.smallestWidth
        when {
            previous.smallestWidth >= levelWidth && current.smallestWidth < levelWidth -> this.recreateActivity()
            previous.smallestWidth < levelWidth && current.smallestWidth >= levelWidth -> this.recreateActivity()
            else -> {}
        }
        // Runs even after recreateActivity, so this instance's baseline follows the latest type.
        previousScreenType = current
    }

    override fun get(): Navigator = navigator

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdater.onActivityResult(requestCode, resultCode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Logs the resolution, recreates if the level boundary was crossed, then reapplies the
        // portrait rule for the new width.
        screenResolutionEventLogger.trackResolution(this)
        recreateOnScreenTypeChange()
        applyMinScreenOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so requestedOrientation is set before the base activity is
        // created.
        if (shouldSetMinScreen()) {
            setMinScreenType(ScreenWidthClass.MEDIUM)
        }

        super.onCreate(savedInstanceState)
        showExitDialog()
        applySystemBars()

        // AnalyticsHost 인터페이스를 구현한 경우
        if (this is AnalyticsHost) {
            try {
                // onInjected runs only when reading the extras succeeded, and only for
                // AnalyticsHost screens.
                readIntentExtras(intent)
                onInjected()
            } catch (e: RuntimeException) {
                Logger.error(e)
                // The token getter is guarded too: a null token reports /screenName, and one that
                // throws reports /unknown.
                val screenName = try {
                    token ?: "/screenName"
                } catch (e2: Exception) {
                    "/unknown"
                }
                Analytics.track(TripErrorEvent("InjectExtrasError : ${e.message}", javaClass.name, screenName))
                // Permission failures finish without a toast; any other failure shows one before
                // finishing.
                if (e !is PermissionException) {
                    showToastResId(AppResources.ResourceIds2.injectExtrasError)
                }
                finish()
            }
        }

        // Collects in the activity's lifecycle scope; log-in and sign-up defer work to the next
        // onResume, while log-out runs onLoggedOut immediately.
        lifecycleScope.safelyLaunch {
            authenticateEventBus.flow.collect {
                if (it.type == AuthEventType.SIGN_UP || it.type == AuthEventType.LOG_IN) {
                    refreshOnResume = true
                }
                if (it.type == AuthEventType.LOG_OUT) {
                    onLoggedOut()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels every job passed to addJob; coroutines launched in lifecycleScope are cancelled
        // by that scope.
        navigator.release()
        jobs.forEach { it.cancel() }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with registerListener in onResume, so the updater listens only while the screen
        // is resumed.
        inAppUpdater.unregisterListener()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lifecycleScope.safelyLaunch {
            // The checker is taken from the Lazy on the first permission result and reused
            // afterwards.
            lazyPermissionLogic.get().ensurePermissions(permissions)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        stateSaver?.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        inAppUpdater.registerListener()
        if (refreshOnResume) {
            refreshOnResume = false
            onRefreshOnResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaver?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so returning to this screen restores its category and the last
        // parameters set.
        analytics.setScreenCategory(code)
        faParam?.let { analytics.logFaParam(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The callback is built once and reused: it is registered on each start and
            // unregistered in onStop, and it is stored as Any? with each use behind the SDK check.
            if (screenCaptureCallback == null) {
                screenCaptureCallback = Activity.ScreenCaptureCallback { sendScreenCaptureEvent() }
            }
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback as Activity.ScreenCaptureCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (screenCaptureCallback as? Activity.ScreenCaptureCallback)?.let { unregisterScreenCaptureCallback(it) }
        }
    }

    protected fun applySystemBars() {
        // Applied only on API 35 and above; statusBarStyle lets subclasses pick the edge-to-edge
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setEdgeToEdgeMode(statusBarStyle)
            setSystemBarColors(
                getColor(AppResources.ColorResources.statusBar),
                getColor(AppResources.ColorResources.navigationBar)
            )
            setLightStatusBars(!isDarkMode())
        }
    }

    private fun showExitDialog() {
        // On a failed signature check, builds a non-cancelable dialog whose only button calls
        // navigator.toTriplePlayStore(true), moves the task back, removes it and ends the process.
        if (!SignatureVerifier.isSignatureValid(this)) {
            CommonAlertDialog(activity).setMessageRes(AppResources.ResourceIds2.invalidAppMessage)
                .setNegativeButtonCallback(AppResources.ResourceIds2.invalidAppConfirm) {
                    navigator.toTriplePlayStore(true)
                    moveTaskToBack(true)
                    finishAndRemoveTask()
                    exitProcess(0)
                }
                .setCancelable(false)
                .create()
        }
    }
}
