package gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import xd.a_2

object GpsTopicsManager {
    private val TAG: String = GpsTopicsManager::class.java.toString()
    private val executor: Lazy<ExecutorService?> = lazy { Executors.newCachedThreadPool() }
    private val initialized: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun markReady() {
        // Returns without setting the flag whenever a_2.d reports true for this class.
        if (a_2.d(GpsTopicsManager::class.java))
            return

        try {
            initialized.set(true)
        } catch (e: Throwable) {
            a_2.b(e, GpsTopicsManager::class.java)
        }
    }
}
