package tracing

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * A Firebase Performance trace named [name]: start() begins it, end() records the attributes and stops it.
 * Without a Firebase app the trace records nothing, so the traced work runs on as usual.
 */
class TraceEvent(name: String) {

    private val trace: Trace? = runCatching { FirebasePerformance.getInstance().newTrace(name) }.getOrNull()

    fun start() {
        trace?.start()
    }

    fun end(attributes: Map<String, String>) {
        trace?.let { t ->
            attributes.forEach { (key, value) -> t.putAttribute(key, value) }
            t.stop()
        }
    }
}
