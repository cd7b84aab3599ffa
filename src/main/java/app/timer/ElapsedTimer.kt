/*
 * Measures elapsed wall-clock seconds for an activity by adding finished spans into
 * accumulatedSeconds and timing the current span from startTime. A lifecycle observer adds the
 * current span to the total on pause and starts a new span on resume, so time spent in the
 * background is not counted. A startTime of 0 means start() was never called, and while paused or
 * running is set, getElapsedSeconds reports only the stored total.
 */
package app.timer

import com.telretec.triple.view.BaseActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

class ElapsedTimer(private val activity: BaseActivity) {
    private var running = false
    private var accumulatedSeconds = 0f
    private var startTime = 0L
    private var paused = false

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (running) {
                    running = false
                    if (!paused) {
                        resume()
                    }
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                if (!paused && startTime != 0L) {
                    addElapsed()
                    // Here running means counting was suspended by the lifecycle, not that the
                    // timer is ticking; onResume clears it.
                    running = true
                }
            }
        })
    }

    fun getElapsedSeconds(): Float {
        if (startTime == 0L) return 0f
        if (paused || running) {
            // While paused or suspended, the span has already been added, so moving startTime to
            // now makes diff zero; for example, started at 0 s, paused at 5 s and read at 8 s
            // gives 5.0.
            startTime = System.currentTimeMillis()
        }
        val diff = System.currentTimeMillis() - startTime
        val elapsedSeconds = (diff / 1000f) + accumulatedSeconds
        // Rounded to one decimal place
        return (elapsedSeconds * 10).roundToInt() / 10f
    }

    fun addElapsed() {
        val diff = System.currentTimeMillis() - startTime
        accumulatedSeconds += diff / 1000f
    }

    fun pause() {
        val diff = System.currentTimeMillis() - startTime
        accumulatedSeconds += diff / 1000f
        paused = true
    }

    fun reset() {
        paused = false
        running = false
        addElapsed()
        // The total is zeroed and startTime moves to now, so after reset the timer counts again
        // from zero rather than stopping.
        accumulatedSeconds = 0f
        resetStartTime()
    }

    fun resume() {
        resetStartTime()
        paused = false
    }

    fun start() {
        resetStartTime()
        paused = false
    }

    fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }
}
