/*
 * Logs events to AppsFlyer with the raw parameter map. When debuggable is set, it also sends the
 * same event to the debug tracker, tagged as an AppsFlyer event, using a Bundle built from those
 * parameters.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.analytics3.AnalyticsProvider
import app.tracking2.AnalyticsTracker
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
        private val context: Context,
        private val appsFlyerLib: AppsFlyerLib,
        private val debuggable: Boolean,
        private val debugger: AnalyticsTracker,
) {

    /** 애퍼스플라이어 이벤트로그 기록하기 */
    fun trackEvent(
            name: String,
            params: Map<String, Any?>?
    ) {
        appsFlyerLib.logEvent(context, name, params)

        if (debuggable) {
            val bundleParams = Bundle().apply {
                // A null map gives an empty Bundle. Every value is stored as a string through
                // toString, so a null value becomes the text "null".
                params?.forEach { param ->
                    putString(param.key, param.value.toString())
                }
            }
            debugger.logEvent(AnalyticsProvider.APPSFLYER, name, bundleParams)
        }
    }
}
