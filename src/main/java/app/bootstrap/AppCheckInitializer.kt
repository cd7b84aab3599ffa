/*
 * Initializes Firebase as soon as it is constructed, then three seconds later on the main thread
 * reads the app_check_enabled Remote Config flag. If the flag is on, it installs the injected App
 * Check provider factory and a token-change listener. If it is off, it records an analytics event
 * saying App Check is disabled. Every later token change is reported through logTokenStatus.
 */
package app.bootstrap

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.logic.ConfigValues
import app.startup.AppInitializer
import com.google.firebase.Firebase
import com.google.firebase.appcheck.AppCheckProviderFactory
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.appCheck
import com.google.firebase.initialize
import com.google.firebase.remoteconfig.remoteConfig

/**
 * App Check 초기화 및 주기 설정
 */
class AppCheckInitializer(
    context: Context,
    tripleConfig: ConfigValues,
    appCheckProviderFactory: AppCheckProviderFactory
) : AppInitializer {

    init {
        Firebase.initialize(context)

        // The flag is read once, FETCH_DELAY_MS after construction, and whichever value is active
        // at that moment decides the branch; the choice is never revisited.
        Handler(Looper.getMainLooper()).postDelayed({
            initAppCheck(appCheckProviderFactory)
        }, FETCH_DELAY_MS)
    }

    companion object {
        private const val FETCH_DELAY_MS = 3000L

        private fun initAppCheck(factory: AppCheckProviderFactory) {
            val firebase = Firebase
            if (firebase.remoteConfig.getBoolean("app_check_enabled")) {
                // The false argument leaves automatic token refresh off.
                firebase.appCheck.installAppCheckProviderFactory(factory, false)
                firebase.appCheck.addAppCheckListener(::logTokenStatus)
            } else {
                Analytics.track(
                    event = InternalLogEvent(
                        category = "정보수집",
                        action = "앱체크토큰_비활성화",
                    )
                )
            }
        }

        /**
         * Logs only whether the token string is non-empty, never the token itself, together with
         * its expiry time in epoch milliseconds.
         */
        fun logTokenStatus(statusFlow: AppCheckToken) {
            Analytics.track(
                event = InternalLogEvent(
                    category = "정보수집",
                    action = "앱체크토큰_상태변경",
                    params = mapOf(
                        "exist" to statusFlow.token.isNotEmpty(),
                        "expireTime" to statusFlow.expireTimeMillis
                    )
                )
            )
        }
    }
}
