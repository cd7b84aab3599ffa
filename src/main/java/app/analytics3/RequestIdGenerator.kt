/*
 * Builds request ID strings from a device-derived prefix, the current time in milliseconds and a
 * per-instance counter.
 */
package app.analytics3

import android.content.Context
import app.util.DeviceId
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Generates request IDs.
 */
class RequestIdGenerator(context: Context) {

    /**
     * Construction throws if the device ID is shorter than 13 characters.
     */
    private val prefix: String = DeviceId.getDeviceId(context).substring(0, 13)
    private val counter = AtomicInteger()

    companion object {
        const val SIZE = 8
    }

    fun nextId(): String {
        // A counter of 7 formats as 0007; from 10000 on, it simply grows wider.
        return String.format(Locale.ROOT,
                "%s-%s-%d-%04d",
                prefix, "app", System.currentTimeMillis(),
                counter.incrementAndGet())
    }

}
