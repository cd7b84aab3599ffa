/*
 * Installs a process-wide uncaught-exception handler that turns qualifying throwables into crash
 * reports, and on enabling uploads reports saved by earlier runs. enable wraps the default handler
 * that was set before it, so crashes still reach that handler after a report is made. The upload
 * reads the saved files, keeps the valid ones, sorts them with compareWith and sends at most five.
 */
package app.crash

import android.util.Log
import app.crash.report.CrashFiles
import app.crash.report.CrashLogger
import app.crash.report.CrashReport
import app.util.JsonUtils
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.min

/**
 * Default uncaught-exception handler that records qualifying crashes as reports
 * and then passes the exception on to the previously installed handler.
 */
class CrashReporter private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashFiles.isAppCrash(e)) {
            CrashLogger.log(e)
            CrashReport.Factory.create(e, CrashReport.ReportType.CrashReport).send()
        }
        // Runs for every throwable, reported or not, so the earlier handler still behaves as
        // before; with no earlier handler nothing more happens here.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashReporter::class.java.canonicalName

        // Reporter instance
        private var instance: CrashReporter? = null

        /**
         * Enables the crash reporter.
         */
        @Synchronized
        fun enable() {
            // Pending reports are sent on every call once the SDK is initialized, even when the
            // handler is already installed.
            if (FacebookSdk.isInitialized()) {
                sendCrashReports()
            }
            // The synchronized check keeps a second call from wrapping this reporter around
            // itself.
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReporter(previousHandler)

            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            if (JsonUtils.shouldSkip()) {
                return
            }
            val crashReports = CrashFiles.files().map { CrashReport.Factory.fromFile(it) }
                .filter { it.isValid() }
                .sortedWith { o1: CrashReport, o2: CrashReport ->
                    o1.compareWith(o2)
                }
            val jsonArray = JSONArray().apply {
                // Caps the batch at five: with eight valid reports, only the first five after
                // sorting are sent.
                for (i in 0 until min(crashReports.size, 5)) {
                    put(crashReports[i])
                }
            }
            CrashFiles.upload("crash_reports", jsonArray) { response ->
                try {
                    if (response.b() == null) {
                        response.d()?.let { json ->
                            if (json.getBoolean("success")) {
                                // Files are removed only when the response JSON has success true;
                                // a missing success key throws JSONException, which is swallowed,
                                // so the files stay for the next enable.
                                crashReports.forEach { it.delete() }
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
