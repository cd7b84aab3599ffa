package analytics

import android.content.Context
import android.os.Bundle
import kotlin.random.Random
import com.facebook.appevents.InternalAppEventsLogger

internal class AnalyticsLogger(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    private fun isGpsEvent(eventName: String?) = eventName?.contains("gps") ?: false

    fun logEvent(eventName: String?, parameters: Bundle?) {
        // Forwarded only if this process was sampled and the name contains "gps". Case matters,
        // and a null name is always dropped.
        if (isEnabled && isGpsEvent(eventName)) {
            logger.logEvent(eventName, parameters)
        }
    }

    companion object {
        // Decided once per process: only a small random share of processes forward events.
        private val isEnabled = Random.nextDouble() <= 0.0001
    }
}
