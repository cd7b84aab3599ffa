/*
 * Keeps a process-wide readiness flag that markReady sets, guarded by CrashShieldHandler.
 */
package gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object GpsTopicsManager {
    private val TAG: String = GpsTopicsManager::class.java.toString()
    private val executor: Lazy<ExecutorService?> = lazy { Executors.newCachedThreadPool() }
    private val initialized: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun markReady() {
        // Returns without setting the flag whenever CrashShieldHandler.isObjectCrashing reports true for this class.
        if (CrashShieldHandler.isObjectCrashing(GpsTopicsManager::class.java))
            return

        try {
            // AtomicBoolean makes the flag visible across threads. Setting it again leaves it
            // true, so repeated calls change nothing.
            initialized.set(true)
        } catch (e: Throwable) {
            // Any throwable is passed to CrashShieldHandler instead of reaching the caller.
            CrashShieldHandler.handleThrowable(e, GpsTopicsManager::class.java)
        }
    }
}
