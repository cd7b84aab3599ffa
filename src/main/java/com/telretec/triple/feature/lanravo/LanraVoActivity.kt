/*
 * Hosts a chat room web page in a WebView and answers the page's permission requests. The room id
 * is read from the intent extras and used to build the page URL. Setup runs only when the device
 * is connected; it prepares the window, listens for user-block events and records an enter action
 * from the room's categories. checkLanraVoPermission asks the checker for a status and then either
 * replies at once or opens the location-encourage or unavailable screen. Those screens report back
 * through SavedStateLauncher callbacks that carry the callIdentifier. Each branch ends in
 * notifyPermissionResult, which hides loading and calls the JavaScript callback.
 */
package com.telretec.triple.feature.lanravo

import android.content.Intent
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ui.activityresult.ActivityContracts
import ui.activityresult.SavedStateLauncher
import analytics.AnalyticsHost
import com.telretec.triple.pref.UserPref
import com.telretec.triple.util.ScreenUtil
import app.event.ConnectivityMonitor
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch
import app.binding2.WebViewBinding
import app.event3.UserBlockEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extension.setLightNavigationBars
import app.extension.setStatusBarColor2
import app.extension.showToast
import app.lanravo.permission.LanraVoPermissionChecker
import app.lanravo.permission.LanraVoPermissionStatus
import app.ext.getString
import javax.inject.Inject
import app.util.KeyboardVisibilityDetector
import app.logic.LanraVoRepository
import app.logic.LocationLogic
import app.logic.UrlPolicy
import permission.PermitLauncher
import resource.R
import community.application.LanraVoEnterActionUseCase
import message.MessageUrlViewModel
import app.webview.NavigationWebViewClient
import app.webview.WebChromeHandler
import app.webview.WebViewCallbackDispatcher

class LanraVoActivity : LanraVoInjectBase<WebViewBinding>(), AnalyticsHost {

    companion object {
        /**
         * Intent extra key whose value becomes chatRoomId.
         */
        private const val REGION_ID = "regionId"
    }

    private val jsBridge by lazy {
        // Built lazily, so webView is first read when the first permission reply is sent.
        WebViewCallbackDispatcher(webView)
    }


    @Inject
    lateinit var permitLauncher: PermitLauncher

    @Inject
    lateinit var lanraVoPermissionChecker: LanraVoPermissionChecker

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var connectivityEvent: ConnectivityMonitor

    @Inject
    lateinit var locationLogic: LocationLogic


    @Inject
    lateinit var hostProvider: UrlPolicy

    @Inject
    lateinit var lanraVoEnterActionUseCase: LanraVoEnterActionUseCase

    @Inject
    lateinit var lanraVoLogic: LanraVoRepository

    @Inject
    lateinit var activityContracts: ActivityContracts

    /**
     * Set in readIntentExtras. The URL, the room path, the enter action and the permission check
     * all read it, and reading it before it is set throws.
     */
    lateinit var chatRoomId: String

    private val viewModel: MessageUrlViewModel by viewModels()

    // 권한 체크와 거절 다이얼로그 그리고 권한 재확인 후 웹뷰에 전달


    private val encourageLocationPermissionLauncher = SavedStateLauncher<Unit, Unit?, EncourageLocationPermissionLaunchState>(
        this,
        "encourageLocationPermissionLauncher",
        contract = { activityContracts.locationPermissionContract() },
        callback = { _, state -> handleLocationCheck(state.callIdentifier) }
    )

    /**
     * The screen's result is ignored. The callback takes only callIdentifier from the saved launch
     * state and always reports false for that request. The location launcher above works the same
     * way, but its callback re-checks location through handleLocationCheck.
     */
    private val unavailableLocationLauncher = SavedStateLauncher<String?, Unit, UnavailableLanraVoLaunchState>(
        this,
        "unavailableLocationLauncher",
        contract = { activityContracts.lanraVoContract() },
        callback = { _, state -> notifyPermissionDenied(state.callIdentifier) }
    )

    private var insetsListener: KeyboardVisibilityDetector? = null

    private val webViewClient by lazy {
        // getWebViewUrl() is evaluated once, when this client is first created, so the client
        // keeps the URL built from chatRoomId and useNewUrl at that moment.
        NavigationWebViewClient(this, getWebViewUrl(), getWebViewBaseUrl(), navigator, webDebugger)
    }

    override fun createWebViewClient(): WebViewClient = webViewClient

    private val lanraVoWebLoader by lazy {
        WebChromeHandler(this, getWebViewBaseUrl(), permitLauncher, locationLogic)
    }

    private val chatWebController by lazy { LanraVoWebEventSender(this, webView) }

    override fun getBackPressHandler(): LanraVoWebEventSender = chatWebController

    override fun getWebViewBaseUrl(): String {
        return hostProvider.baseUrl
    }

    override fun getWebViewUrl(): String {
        // The view model combines the base URL with the room path, so chatRoomId must already be
        // set.
        return viewModel.getUrl(getWebViewBaseUrl(), getChatRoomPath())
    }

    private val webViewSetup by lazy { LanraVoJavascriptInterface(this, webView) }

    override fun getJavascriptInterface(): LanraVoJavascriptInterface = webViewSetup

    override fun createViewBinding(): WebViewBinding = WebViewBinding.inflate(layoutInflater)


    override fun readIntentExtras(intent: Intent) {
        chatRoomId = intent.getString(REGION_ID)
    }

    private var useNewUrl = false

    override fun onWebViewLoaded() {
        webView.loadUrl(getWebViewUrl())
        // The visit time is stored in epoch milliseconds and overwritten on every load, after the
        // URL has read the previous one.
        userPref.lanraVoVisitTime = System.currentTimeMillis()
        setLoadingVisible(true)
    }

    /**
     * If there is no connection this shows a toast, calls finish() and returns before the setup
     * below.
     */
    override fun onPreViewSetup() {
        if (!connectivityEvent.isConnected) {
            showToast(R.string.network_unavailable)
            finish()
            return
        }

        setLightNavigationBars(true)
        binding.root.visibility = View.GONE

        // super.onPreViewSetup runs inside setUpWindow, so the base setup is skipped when the
        // offline check above finishes the activity.
        setUpWindow()
        registerUserBlockListener()
        // If the room, its top-level category or its country category is missing, the coroutine
        // returns quietly and no enter action is recorded.
        lifecycleScope.safelyLaunch {
            val room = lanraVoLogic.getLanraVoRoom(chatRoomId) ?: return@safelyLaunch
            val topCategoryId = room.topLevelCategory?.id ?: return@safelyLaunch
            val subCategoryId = room.countryCategory?.id ?: return@safelyLaunch


            lanraVoEnterActionUseCase.setAction(
                topCategoryId,
                subCategoryId,
                chatRoomId,
            )
        }
    }

    override val code: Int get() = R.string.lanravo_title


    // 웹에서 보내준 콜백 식별자와 chatRoomId 를 받아 채팅 권한을 확인하고 결과를 전달
    fun checkLanraVoPermission(callIdentifier: String) {
        val permissionFlow = lifecycleScope.typicalLaunch(
            block = {
                when (val status = lanraVoPermissionChecker.getLanraVoPermissionStatus(chatRoomId)) {
                    // Missing location terms and missing location permission both open the same
                    // encourage screen. When it returns, handleLocationCheck checks both again.
                    LanraVoPermissionStatus.NeedLocationTerms,
                    LanraVoPermissionStatus.NeedLocationPermission,
                        -> launchEncourageLocation(callIdentifier)

                    is LanraVoPermissionStatus.UnavailableLocation -> launchUnavailable(callIdentifier, status.unavailableChatRoomName)
                    is LanraVoPermissionStatus.PermissionGranted -> {
                        // Granted is the only status that replies true without opening another
                        // screen.
                        notifyPermissionResult(callIdentifier, true)
                    }
                }
            },
            error = { exception ->
                errorHandler.invoke(exception)
                notifyPermissionResult(callIdentifier, false)
            }
        )
        // Shows loading while the check runs. notifyPermissionResult hides it on every reply path.
        permissionFlow.subscribeWithLoading()
    }


    override fun getWebChromeClient(): WebChromeHandler = lanraVoWebLoader

    // 웹뷰에 넘길 채팅방 경로
    private fun getChatRoomPath(): String {
        // useNewUrl picks between two path templates, and each is formatted with chatRoomId.
        if (useNewUrl) {
            return getString(R.string.lanravo_room_path_new, chatRoomId)
        }
        return getString(R.string.lanravo_room_path, chatRoomId)
    }

    // 권한 상태를 웹에 전송하는 공통 로직
    private fun notifyPermissionResult(callIdentifier: String, granted: Boolean) {
        // 로딩 종료
        setLoadingVisible(false)
        // The web side matches this reply by the "requestLanravoPermission" name and
        // callIdentifier. The payload is only the verified flag.
        jsBridge.invokeCallback(
            "requestLanravoPermission",
            callIdentifier,
            null,
            mapOf("verified" to granted)
        )
    }

    /**
     * Both conditions are read fresh after the encourage screen closes. Only when both hold does
     * the full status query run again, and it may then end as granted or unavailable. Otherwise
     * false is sent.
     */
    private fun handleLocationCheck(callIdentifier: String) {
        val hasLocationPermission = locationLogic.hasLocationPermission()
        val hasLocationTerms = locationLogic.isTermsOfLocationAccepted()

        if (hasLocationPermission && hasLocationTerms) {
            // 권한 체크 로직 수행
            checkLanraVoPermission(callIdentifier)
        } else {
            notifyPermissionResult(callIdentifier, false)
        }
    }

    /**
     * Always false, whatever the user did on the unavailable screen.
     */
    private fun notifyPermissionDenied(callIdentifier: String) {
        notifyPermissionResult(callIdentifier, false)
    }

    private fun registerUserBlockListener() {
        // Registered with this activity as owner. Block events are forwarded to the page through
        // LanraVoWebEventSender.
        SubjectBus.observe<UserBlockEvent>(EventType.USER_BLOCK, this) { event ->
            getBackPressHandler().onUserBlocked(event.userId, event.blocked)
        }
    }

    private fun setUpWindow() {
        binding.root.visibility = View.VISIBLE
        // Base setup runs after the root is made visible and before the status bar color is
        // applied.
        super.onPreViewSetup()
        setStatusBarColor2(getColor(R.color.lanravo_status_bar))

        // A visible keyboard's height is converted from pixels to dp before being sent to the
        // page. Hiding sends false with no height.
        insetsListener = KeyboardVisibilityDetector(
            window,
            onChangeKeyboardCallback = {
                getBackPressHandler().onKeyboardVisibilityChanged(true, ScreenUtil.pxToDp(this, it))
            },
            onHideKeyboardCallback = {
                getBackPressHandler().onKeyboardVisibilityChanged(false, null)
            }
        )
    }

    private fun launchEncourageLocation(callIdentifier: String) {
        encourageLocationPermissionLauncher.launch(
            Unit,
            EncourageLocationPermissionLaunchState(callIdentifier),
        )
    }

    private fun launchUnavailable(callIdentifier: String, unavailableChatRoomName: String?) {
        unavailableLocationLauncher.launch(
            unavailableChatRoomName,
            UnavailableLanraVoLaunchState(callIdentifier)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 216 go to the chrome client's file chooser handling. Every
        // other result reaches only the superclass.
        if (requestCode == 216) {
            getWebChromeClient().handleFileChooserResult(resultCode, data)
        }
    }

    override fun onDestroy() {
        // Clears the view model's message id before the base teardown.
        viewModel.clearMessageId()
        super.onDestroy()
    }
}
