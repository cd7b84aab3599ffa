/*
 * Runs root, debugger and Frida checks on the IO dispatcher. If any check is positive, it sends an
 * analytics event and closes the app. isCompromised logs a separate event for each positive
 * detector and treats an exception from any detector as not compromised. When a usable activity is
 * given, a non-cancelable alert is posted to the UI thread. exitApp is then called from the
 * alert's button, and again after a two-second delay regardless of the button.
 */
package app.security2

import android.app.Activity
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.di2.R
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.security.DebuggerDetector
import app.security.FridaDetector
import app.security.RootDetector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeviceIntegrityCheckerImpl(
    private val ioDispatcher: CoroutineDispatcher
) : IntegrityChecker {

    override suspend fun checkIntegrity(activity: Activity?) {
        if (isCompromised()) {
            Analytics.track(
                InternalLogEvent(
                    category = "정보수집",
                    action = "위변조_감지됨"
                )
            )

            // With no activity, or one already finishing, no alert is shown and the app exits at
            // once.
            if (activity == null || activity.isFinishing) {
                Navigator.exitApp(activity)
            } else {
                // runOnUiThread makes the alert code run on the main thread, whatever thread this
                // coroutine is on.
                activity.runOnUiThread {
                    CommonAlertDialog(activity)
                        .setMessageRes(R.string.compromised_phone_message)
                        .setPositiveButtonCallback(
                            R.string.ok,
                            callback = { Navigator.exitApp(activity) })
                        .setCancelable(false)
                        .create()
                }
                // Exit follows after 2000 ms even if the button is never pressed.
                delay(2000)
                Navigator.exitApp(activity)
            }
        }
    }

    /**
     * All three detectors run before the results are combined, so each positive one gets its own
     * event. For example, rooted plus Frida gives two events and a result of true.
     */
    suspend fun isCompromised(): Boolean = withContext(ioDispatcher) {
        try {
            val isRooted = RootDetector.isDeviceRooted()
            val isBeingDebugged = DebuggerDetector.isBeingDebugged()
            val isFridaPresent = FridaDetector.isFridaPresent()

            if (isRooted) {
                Analytics.track(
                    InternalLogEvent(
                        category = "정보수집",
                        action = "위변조_루팅_감지됨"
                    )
                )
            }
            if (isBeingDebugged) {
                Analytics.track(
                    InternalLogEvent(
                        category = "정보수집",
                        action = "위변조_디버거_감지됨"
                    )
                )
            }
            if (isFridaPresent) {
                Analytics.track(
                    InternalLogEvent(
                        category = "정보수집",
                        action = "위변조_Frida_감지됨"
                    )
                )
            }

            isRooted || isBeingDebugged || isFridaPresent
        } catch (e: Exception) {
            Analytics.track(
                InternalLogEvent(
                    category = "정보수집",
                    action = "위변조_감지_실패",
                    params = mapOf(
                        "error" to e.message,
                    )
                )
            )
            false
        }
    }
}
