package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.di2.AppResources
import app.extension2.isTrue
import app.extension2.safelyLaunch
import app.foreground.ForegroundState
import app.helper.DeepLinkNavigator
import app.helper.Navigator
import app.logging.Logger
import app.logic.NotificationLogic
import app.logic.UserLogic
import app.notification.AdditionalInformation
import app.notification.NotificationData
import routing.DispatchHelperDependency
import app.tracking2.NavigationTracker
import com.telretec.triple.feature.zenravik.ZenraVikActivity
import com.telretec.triple.util.overrideEnterTransition
import com.telretec.triple.util.overrideExitTransition
import deeplink.DeepLinkLogic
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DispatchActivity : BaseDispatchActivity() {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var deepLinkLogic: DeepLinkLogic

    @Inject
    lateinit var notificationLogic: NotificationLogic

    @Inject
    lateinit var router: DispatchHelperDependency

    @Inject
    lateinit var appForeground: ForegroundState

    @Inject
    lateinit var appLinkDebugger: NavigationTracker

    private var deepLinkHandled = false
    val isDeepLinkHandled: Boolean get() = deepLinkHandled

    companion object {
        // 로그인 없이도 진입을 허용하는 화면들
        private val excludedActivityNames = setOf(
            "com.telretec.triple.debug.view.DeveloperActivity"
        )
    }

    override val code: Int get() {
        return AppResources.ResourceIds.screenId
    }

    // The screen's token (ScreenNames.DISPATCH) is a hidden name: none is reported.
    override val token: String? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate, so this call has to
        // stay first.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // 최근 앱 목록(히스토리)에서 실행된 경우 시작 화면을 연다
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // A relaunch from recents carries the original intent, so dispatching it would replay
            // an old deep link or notification.
            Navigator.openStartScreen(this)
            return
        }

        // splash screen을 계속 유지한다
        splashScreen.setKeepOnScreenCondition { true }

        // The keep condition never turns false, so the splash stays until dispatch leaves this
        // screen.
        dispatch()
    }

    private fun isDeepLinkIntent(intent: Intent?): Boolean {
        if (intent != null && intent.data != null) {
            val data = intent.data
            return data?.host == getString(AppResources.ResourceIds.deepLinkHost)
                    && data?.path?.startsWith(getString(AppResources.ResourceIds.deepLinkPathPrefix)).isTrue
        }
        return false
    }

    private fun isDeepLinkWithId(intent: Intent?): Boolean {
        return if (isDeepLinkIntent(intent)) {
            val path = intent?.data?.path
            // Needs the prefix, a slash and at least one letter or digit, but containsMatchIn lets
            // it match anywhere in the path.
            val regex = Regex("${getString(AppResources.ResourceIds.deepLinkPathPrefix)}/[a-zA-Z0-9]+")
            path != null && regex.containsMatchIn(path)
        } else {
            false
        }
    }

    private fun isCustomSchemeIntent(intent: Intent?): Boolean {
        return intent?.data?.scheme == getString(AppResources.ResourceIds.customScheme)
    }

    private fun isLoginDeepLink(appUrl: String?): Boolean {
        if (appUrl.isNullOrEmpty()) return false

        return try {
            val uri = Uri.parse(appUrl)
            val path = uri.path
            val type = uri.getQueryParameter("type")
            // Needs the exact "/login" path and a type of nol or triple; other query parameters
            // are ignored.
            path == "/login" && (type == "nol" || type == "triple")
        } catch (e: Exception) {
            Logger.warn(e, "Failed to parse login deep link: $appUrl")
            false
        }
    }

    private fun isStartActivityIntent(intent: Intent): Boolean {
        return try {
            // If the class cannot be loaded, the error is logged and the intent is treated as not
            // going to StartActivity.
            intent.component != null &&
                    Class.forName(intent.component!!.className) == StartActivity::class.java
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }

    private fun isAuthDeepLink(appUrl: String?): Boolean {
        if (appUrl != null) {
            // Anchored at the start, so the URL must begin with the app scheme, an empty authority
            // and "/auth/".
            val regex = Regex("^${getString(AppResources.ResourceIds.appScheme)}:///auth/.*")
            return regex.containsMatchIn(appUrl)
        }
        return false
    }

    /**
     * Turns the path query parameter into the app scheme with an empty authority, e.g.
     * "?path=/auth/x" gives "<appScheme>:///auth/x", the form isAuthDeepLink matches.
     */
    private fun buildDeepLinkUrl(data: Uri): String =
        Uri.Builder()
                .scheme(getString(AppResources.ResourceIds.appScheme))
                .authority("")
                .encodedPath(data.getQueryParameter("path"))
                .toString()

    /**
     * 딥링크를 처리한다
     */
    private fun dispatch() {
        val appUrl = resolveDeepLink()
        val notificationData = NotificationData.fromBundle(intent.extras)
        val notificationId = notificationData.notificationId
        val additionalInformation = AdditionalInformation.fromIntent(intent)
        val type = notificationData.type

        // 푸시로 시작된 경우 (notification id가 있는 경우):
        //   - 트래킹: notification + deep link 모두
        //   - notificationLogic 호출
        // 푸시가 아닌 경우 (notification id 없는 경우):
        //   - 트래킹: deep link만
        if (notificationId != null) {
            lifecycleScope.safelyLaunch { notificationLogic.react(type, notificationId) }
            analytics.logNotificationAction(notificationId, type, appUrl, additionalInformation)
        } else if (appUrl != null) {
            analytics.logResourceEvent(
                AppResources.ResourceIds.EVENT_CATEGORY,
                AppResources.ResourceIds.EVENT_ACTION,
                FaParam("url" to appUrl)
            )
        }

        // appUrl을 목적지 intent로 변환
        var newIntent = router.resolveIntent(this, appUrl)

        // newIntent가 없으면 적당한 기본 화면으로 이동 (Start 화면)
        if (newIntent == null) {
            newIntent = Intent(appContext, StartActivity::class.java)
            newIntent.putExtra("started_by_deep_link_unsupported", true)
        }

        // ID가 포함된 딥링크 경로인 경우:
        //   처리 중으로 표시하고 5초 뒤 로딩 다이얼로그를 닫는다
        // Only one branch runs, and an ID deep link wins over the auth and root checks. This
        // branch starts no navigation itself; it marks the link handled and closes the loading
        // dialog after 5000 ms.
        if (isDeepLinkWithId(intent)) {
            deepLinkHandled = true
            lifecycleScope.safelyLaunch {
                delay(5000)
                setLoadingVisible(false)
            }
        } else if (isAuthDeepLink(appUrl)) {
            // auth URL 처리: ZenraVikActivity로 연다
            val webIntent = Intent(this, ZenraVikActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // appUrl is non-null here, because isAuthDeepLink returns false for null.
                data = appUrl?.let { Uri.parse(it) }
            }
            startActivity(webIntent)
            finish()
            overrideEnterTransition(0, 0)
        } else if (isRootLaunch(appUrl)) {
            finish()
            overrideEnterTransition(0, 0)
        } else {
            startDeepLink(appUrl, newIntent)
        }

        // 로그인 상태면 세션 갱신
        if (userLogic.isLoggedIn()) {
            // This runs whatever branch was taken above, including after finish().
            lifecycleScope.safelyLaunch { userLogic.refreshSession() }
        }
    }

    /**
     * intent에서 딥링크 URL 추출 및 정규화
     */
    private fun resolveDeepLink(): String? {
        val data = intent.data ?: return null
        val appUrl: String? = when {
            isCustomSchemeIntent(intent) -> buildDeepLinkUrl(data)
            // For the deep link host, the real target is the af_dp query parameter; if it is
            // missing the URL is null.
            isDeepLinkIntent(intent) -> data.getQueryParameter("af_dp")
            else -> data.toString()
        }
        return appUrl?.let { deepLinkLogic.normalizeDeepLink(it) }
    }

    /**
     * task 루트가 아니고, appUrl의 경로가 비어 있거나 "/"인 경우
     */
    private fun isRootLaunch(appUrl: String?): Boolean {
        // A null URL parses as an empty path, so it counts as a root launch whenever this activity
        // is not the task root.
        val appUri = Uri.parse(appUrl ?: "")

        return !isTaskRoot && (appUri.path.isNullOrEmpty() || appUri.path == "/")
    }

    /**
     * deep link를 시작한다.
     *
     * @param appUrl deep link URL
     * @param intent 목적지 intent
     * @param reuseTask 로그인된 경우 startActivity 대신 DeepLinkNavigator를 사용할지 여부
     */
    fun startDeepLink(appUrl: String?, intent: Intent, reuseTask: Boolean = false) {
        Logger.debug("[DeepLinking] startDeepLink: $appUrl")

        lifecycleScope.launch {
            runCatching {
                // 로그인된 경우 로그인 정보 갱신
                if (userLogic.isLoggedIn()) {
                    // If me() throws, onFailure closes the dialog and reports, and no navigation
                    // happens.
                    userLogic.me(false)
                    true
                } else {
                    false
                }
            }.onFailure {
                setLoadingVisible(false)
                Logger.report(it)
            }.onSuccess { isLoggedIn ->

                if (isLoggedIn) {
                    // 루트 화면이 아니고, task 재사용하지 않으며, 앱이 포그라운드이고 StartActivity로 가는 intent가 아닌 경우:
                    // 기존 task 내에서 intent를 실행함
                    if (!isTaskRoot && !reuseTask && appForeground.isForeground && !isStartActivityIntent(intent)) {
                        startActivity(intent)
                    } else {
                        DeepLinkNavigator.launchDeepLink(this@DispatchActivity, intent)
                    }
                } else if (isExcludedDeepLink(intent, appUrl)) {
                    // 예외 처리 딥링크는 로그인 안 해도 pass 해주기
                    startActivity(intent)
                } else {
                    // 로그인 안 된 경우는 deepLinkLogic에 deep link와 시각을 저장해 둔다
                    val now = System.currentTimeMillis()
                    // The link and its time are kept for after sign-in, and the start screen
                    // (its sign-in choices) opens.
                    deepLinkLogic.setDeferredLink(appUrl, now)
                    setLoadingVisible(false)
                    Navigator.openStartScreen(this@DispatchActivity)
                }
            }

            // This runs after either outcome, including failure.
            overrideExitTransition(0, 0)
        }

        if (appUrl != null) {
            appLinkDebugger.trackDeepLink(this, appUrl, intent)
        }
    }

    /**
     * 딥링크 처리 예외조건
     *   - 제외 목록에 있는 화면인 경우
     *   - 로그인 딥링크인 경우
     */
    private fun isExcludedDeepLink(intent: Intent, appUrl: String?): Boolean {
        // 제외 목록에 있는 화면인 경우
        if (intent.component?.className in excludedActivityNames) {
            // A null class name is never in the set.
            return true
        }

        // /login?type={nol|triple} - 앱 딥링크인 경우
        if (isLoginDeepLink(appUrl)) {
            return true
        }

        return false
    }

}
