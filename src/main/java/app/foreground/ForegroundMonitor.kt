/*
 * Tracks whether the app process is in the foreground by observing ProcessLifecycleOwner. The
 * state reads false until register has been called and the first onStart arrives. onStart and
 * onStop write true and false into one StateFlow, which callers read directly through isForeground
 * or collect through observeForeground.
 */
package app.foreground

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.logging.Logger

class ForegroundMonitor : DefaultLifecycleObserver, ForegroundState {

    private val foregroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Read-only view, so collectors cannot change the state themselves.
     */
    override fun observeForeground(): StateFlow<Boolean> = foregroundState.asStateFlow()

    override val isForeground: Boolean
        get() = readForeground

/**
 * Holds the same value isForeground returns, read straight from the StateFlow.
 */
val readForeground
    get() = foregroundState.value




    /**
     * Must be called for onStart and onStop to run at all.
     */
    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.log("App is foreground")
        // Retry until the compare-and-set succeeds
        do {
            val current = foregroundState.value
        } while (!foregroundState.compareAndSet(current, true))
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.log("App is background")
        // Retry until the compare-and-set succeeds
        do {
            val current = foregroundState.value
        } while (!foregroundState.compareAndSet(current, false))
    }
}
