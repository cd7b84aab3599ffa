package quickmenu

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Controller responsible for scrolling Focused RecyclerView items to nudge them.
 * Implements a periodic scrolling strategy to draw attention to items without
 * requiring user interaction.
 */
class QuickMenuNudgeScrollController(private val recyclerView: RecyclerView) {

    /**
     * Only the latest launch is kept here, and it is null when there was no lifecycle owner.
     */
    private var nudgeJob: Job? = null

    /**
     * Cancels the current job. It just stops the nudging operation without any animation reversal.
     */
    fun cancelNudge() {
        nudgeJob?.cancel()
        nudgeJob = null
        // Resetting animation state of the scroller
        recyclerView.stopScroll()
    }

    /**
     * Performs a nudge animation on the RecyclerView.
     *
     * @param distance Amount of distance to scroll.
     * @param cycles Number of times to repeat the scroll.
     * @param cycleInterval Delay between each scroll cycle.
     * @param scrollDuration Duration of the scroll animation.
     * @param completionCallback Callback executed when all nudges are finished.
     */
    fun nudge(
        distance: Int,
        cycles: Int,
        cycleInterval: Long,
        scrollDuration: Int,
        completionCallback: () -> Unit
    ) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lifecycleOwner = recyclerView.findViewTreeLifecycleOwner()

        // Without a lifecycle owner nothing runs and completionCallback is never called. The job
        // also ends with the lifecycle scope.
        nudgeJob = lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            repeat(cycles) {
                val animationTime = awaitSmoothScroll(
                    layoutManager,
                    distance,
                    scrollDuration,
                    2.7f,
                    1f
                )
                // The scroll call resumes as soon as the target is found, so this wait lets the
                // animation actually finish.
                delay(animationTime.toLong())

                val resetAnimationTime = awaitSmoothScroll(
                    layoutManager,
                    -distance,
                    scrollDuration,
                    2.3f,
                    2.3f
                )
                delay(resetAnimationTime.toLong())

                // The callback fires only after the last cycle. With cycles of 0 or less, it never
                // fires.
                if (it == cycles - 1) completionCallback() else {
                    // For example, an interval of 3000 with two 400 ms scrolls waits 2200 more.
                    // Scrolls that take longer than the interval add no wait.
                    val remainingTime = cycleInterval - (animationTime + resetAnimationTime)
                    if (remainingTime > 0) delay(remainingTime)
                }
            }
        }
    }

    /**
     * Starts a smooth scroll and suspends until the target view is found.
     * Resumes with the duration of the scheduled scroll animation.
     */
    private suspend fun awaitSmoothScroll(
        layoutManager: LinearLayoutManager,
        distancePx: Int,
        duration: Int,
        acceleration: Float,
        deceleration: Float
    ) = suspendCancellableCoroutine<Int> { cont ->
        val scroller = NudgeSmoothScroller(recyclerView, duration, acceleration, deceleration, distancePx, cont)
        scroller.targetPosition = calculateScrollDistance(layoutManager, distancePx)
        layoutManager.startSmoothScroll(scroller)
    }

    /**
     * Calculates how many item widths the given distance covers from the left edge of the reference item.
     */
    private fun calculateScrollDistance(layoutManager: LinearLayoutManager, distance: Int): Int {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val firstVisibleView: View? = layoutManager.findViewByPosition(firstVisiblePosition)
        // With no view at that position, the target is position 0.
        firstVisibleView ?: return 0

        val elementLeftOffset = layoutManager.getDecoratedLeft(firstVisibleView)
        val widthToAdvance =
            distance + -elementLeftOffset

        // For example, distance 300, offset -50 and width 100 give 350 / 100 = 3. Integer division
        // rounds down, and negative results become 0.
        return (widthToAdvance / firstVisibleView.width).coerceAtLeast(0)
    }
}
