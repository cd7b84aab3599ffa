/*
 * Sends app logs and errors to Firebase Crashlytics through a Timber tree planted at construction,
 * and copies the connectivity state into a Crashlytics custom key. Timber messages at INFO or
 * above become Crashlytics log lines. ERROR-level calls that carry a throwable are also recorded
 * as non-fatal exceptions, unless the throwable or its direct cause is classed as a network
 * failure. That class depends on the monitor's current connectivity, so some host-lookup failures
 * are filtered only while offline.
 */
package app.crashreport

import android.util.Log
import com.google.firebase.FirebaseNetworkException
import events.EventSink
import app.event.ConnectivityMonitor
import app.extension2.safelyLaunch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.collectLatest

class CrashReporter(
    private val connectivityEvent: ConnectivityMonitor,
) : EventSink {

    companion object {
        private fun getCrashlyticsInstance(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    }

    private val recordPriority = Log.ERROR
    private val logPriority = Log.INFO

    private val crashlytics by lazy {
        getCrashlyticsInstance()
    }

    init {
        crashlytics.setCrashlyticsCollectionEnabled(true)
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // ERROR ranks above INFO, so an error with a reportable throwable is both recorded
                // as an exception and logged as a message.
                if (priority >= recordPriority && t != null && isReportable(t)) {
                    recordException(t)
                }
                if (priority >= logPriority) {
                    logMessage(message)
                }
            }
        })
        // Each connectivity value that is emitted overwrites the network_connected key, so later
        // reports carry the most recent known state.
        safelyLaunch(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)) {
            connectivityEvent.isConnectedStateFlow.collectLatest { isConnected ->
                FirebaseCrashlytics.getInstance().setCustomKey("network_connected", isConnected)
            }
        }
    }

    private fun isNetworkError(t: Throwable?): Boolean {
        if (t is UnknownHostException) return true
        if (t is SocketTimeoutException) return true
        if (t is SSLHandshakeException) return true
        if (t is SSLPeerUnverifiedException) return true
        if (t is SocketException) return true
        if (t is TimeoutException) return true
        if (t is kotlinx.coroutines.TimeoutCancellationException) return true
        if (t is StreamResetException) return true
        if (t is ConnectionShutdownException) return true
        if (t is FirebaseNetworkException) return true
        // For IOException, only an exact, case-sensitive match on one of these two messages
        // counts; other IO messages fall through to the checks below.
        if (t is IOException) {
            if (t.message == "stream closed" || t.message == "grpc failed") return true
        }
        if (!connectivityEvent.isConnected &&
            t?.message == "android_getaddrinfo failed: EAI_NODATA (No address associated with hostname)"
        ) return true
        // While offline, any message containing this phrase counts as a network error, whatever
        // the exception type.
        if (!connectivityEvent.isConnected) {
            if (t?.message?.contains("No address associated with hostname") == true) return true
        }
        return false
    }

    private fun isReportable(t: Throwable?): Boolean {
        // Only the throwable and its immediate cause are checked, so a network error wrapped two
        // levels deep is still reported. A null throwable is never reportable.
        return t != null && !isNetworkError(t) && !isNetworkError(t.cause)
    }

    override fun setUserId(id: String) {
        crashlytics.setUserId(id)
    }

    fun logMessage(message: String) {
        crashlytics.log(message)
    }

    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
