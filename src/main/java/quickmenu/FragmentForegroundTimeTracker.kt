package quickmenu

import android.view.ViewTreeObserver
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Tracks how long a fragment stays in the foreground with window focus.
 *
 * Performs coroutine-safe resource cleanup on fragment destroy.
 *
 * @property fragment Fragment being tracked.
 * @property thresholdReachedCallback Invoked once threshold is reached.
 * @property stopCallback Optional callback invoked when tracking stops.
 * @property resumeThresholdMillis Threshold used when tracking starts on resume or on regaining focus.
 */
class FragmentForegroundTimeTracker(
    private val fragment: Fragment,
    private val thresholdReachedCallback: () -> Unit,
    private val stopCallback: (() -> Unit)?,
    private val resumeThresholdMillis: Long
) : DefaultLifecycleObserver {

    /** Coroutine Job that manages the delay for tracking foreground usage. */
    private var trackingJob: Job? = null

    /** Internal CoroutineScope */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Tracks whether the fragment view currently has window focus */
    private var hasWindowFocus: Boolean = fragment.view?.hasWindowFocus() ?: false

    /** Window focus listener, registered on the fragment's view if it had one */
    private val focusListener: ViewTreeObserver.OnWindowFocusChangeListener

    /** The window's observer that holds [focusListener] once the fragment's view is attached */
    private var focusObserver: ViewTreeObserver? = null

    /**
     * Initializes the tracker by binding to the fragment's lifecycle
     * and adding a window focus change listener to the fragment's view.
     */
    init {
        // Register the tracker with the fragment's lifecycle
        fragment.lifecycle.addObserver(this)

        // Register a window focus listener
        focusListener = ViewTreeObserver.OnWindowFocusChangeListener { focus ->
            hasWindowFocus = focus
            // The flag is set before startTracking because startTracking returns early without
            // focus. This listener exists only if the fragment already had a view when the tracker
            // was built.
            if (focus) startTracking(resumeThresholdMillis) else stopTracking()
        }
        fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener)
        fragment.view?.doOnAttach { focusObserver = it.viewTreeObserver }
    }

    // ====================================================================
    // Lifecycle Management
    // ====================================================================

    /**
     * Called when the fragment resumes; starts threshold tracking.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Without window focus this does nothing; the focus listener starts tracking once focus
        // arrives.
        startTracking(resumeThresholdMillis)
    }

    /**
     * Called when the fragment pauses; stops threshold tracking.
     */
    override fun onPause(owner: LifecycleOwner) {
        // This runs stopCallback on every pause, even when no job was running.
        stopTracking()
    }

    /**
     * Called when the fragment is destroyed; ensures cleanup and prevents memory leaks.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Remove lifecycle observer to avoid leaks
        fragment.lifecycle.removeObserver(this)

        // Remove the window focus listener from the window's observer: the view is detached by now,
        // so its own viewTreeObserver would be a new, empty one
        focusObserver?.removeOnWindowFocusChangeListener(focusListener)

        // Cancel any running coroutine jobs
        scope.cancel()
    }

    // ====================================================================
    // Tracking Logic
    // ====================================================================

    /**
     * Starts tracking the fragment's foreground time.
     *
     * Triggers the [thresholdReachedCallback] once the specified duration elapses.
     *
     * @param thresholdMillis The delay before the callback is triggered.
     */
    fun startTracking(thresholdMillis: Long) {
        // Prevent starts if the fragment doesn't have focus
        if (!hasWindowFocus) return

        // Cancel any existing tracking job
        trackingJob?.cancel()

        // Start a new coroutine job
        trackingJob = scope.launch {
            // delay is cancellable, so cancelling the job during the wait ends it here and the
            // callback never runs.
            delay(thresholdMillis)
            // startTracking cancels the previous job first, so at most one callback is pending at
            // a time.
            if (isActive) thresholdReachedCallback()
        }
    }

    /**
     * Cancels any active tracking job and invokes the optional [stopCallback].
     */
    private fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
        // Runs even when no job was active, so the callback must tolerate repeated calls.
        stopCallback?.invoke()
    }
}
