/*
 * Polls two system properties once a minute and switches Firebase tracking off while either
 * Firebase log tag is VERBOSE, and back on when neither is. start schedules the check on the
 * shared Timer, first at once and then at every interval. stop cancels the current task, and a
 * later start schedules a new one on the same Timer.
 */
package app.security2

import analytics.trackers.FirebaseTracker
import app.error4.AppRuntimeException
import app.extension2.isFalseOrNull
import app.extension2.isTrueOrNull
import app.logging.Logger
import app.sysprops.SystemProperties
import java.util.Timer
import java.util.TimerTask

internal class DebugLogMonitor(
    private val firebaseAgent: FirebaseTracker
) {
    private var timerTask: TimerTask? = null
    private val timer = Timer()
    /**
     * 60 * 1000 = 60000 ms, so one minute between checks.
     */
    private val intervalMillis = 60 * 1000L

    private fun updateLogging() {
        val logTagFa = SystemProperties.getProperty("log.tag.FA")
        val logTagFaSvc = SystemProperties.getProperty("log.tag.FA-SVC")
        val isFirebaseEnabled = firebaseAgent.isOptedIn
        val isDebugLoggingEnabled = logTagFa == "VERBOSE" || logTagFaSvc == "VERBOSE"

        when {
            // A null opt-in state matches both branches. With debug logging on, tracking is
            // disabled and an exception is logged. With logging off, tracking is enabled. Opted in
            // with logging off, or opted out with logging on, changes nothing.
            isFirebaseEnabled.isTrueOrNull && isDebugLoggingEnabled -> {
                firebaseAgent.disableTracking()
                Logger.e(AppRuntimeException())
            }
            isFirebaseEnabled.isFalseOrNull && !isDebugLoggingEnabled -> {
                firebaseAgent.enableTracking()
            }
        }
    }

    fun start() {
        // Cancels any earlier task first, so repeated start calls do not leave two tasks polling
        // on the same Timer.
        timerTask?.cancel()
        timerTask = object : TimerTask() {
            override fun run() = updateLogging()
        }
        timer.schedule(timerTask, 0, intervalMillis)
    }

    fun stop() {
        timerTask?.cancel()
    }
}
