package quickmenu

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt
import app.logic.TooltipLogic

/**
 * Controller for managing the "Quick Menu" nudge animation.
 *
 * This controller is responsible for:
 * - Tracking the fragment's foreground time.
 * - Detecting hidden items and triggering the nudge.
 * - Animating the nudge effect on the RecyclerView.
 * - Canceling the nudge effect upon user interaction or when tracking stops.
 *
 * @property recyclerView The RecyclerView that contains the quick menu items.
 * @property tooltipLogic Provides the nudge state and marks it as dismissed.
 *
 * @see QuickMenuNudgeScrollController for nudge animation details.
 * @see FragmentForegroundTimeTracker for foreground tracking.
 */
class QuickMenuNudgeController(
    private val recyclerView: RecyclerView,
    fragment: Fragment,
    private val tooltipLogic: TooltipLogic
) {
    /** Runs the nudge scroll animation on the RecyclerView. */
    private val nudgeTooltip = QuickMenuNudgeScrollController(recyclerView)

    /** Internal listener to cancel nudge on interaction. */
    private val touchListener = View.OnTouchListener { _, _ ->
        cancelNudge()
        // Returning false leaves the touch unconsumed, so the list still scrolls while the nudge
        // is cancelled.
        false
    }

    /**
     * Tracks the fragment's foreground usage time and triggers nudge logic
     * when the threshold is reached.
     *
     * @see FragmentForegroundTimeTracker
     */
    private val foregroundTracker = FragmentForegroundTimeTracker(
        fragment = fragment,
        thresholdReachedCallback = {
            if (tooltipLogic.isServiceMainQuickMenuNudgeNotShown && hasHiddenItemsAhead()) {
                // Nudges only when the first item is visible and the last is not, so there is
                // content left to reveal.
                nudgeTooltip.nudge(
                    distance = 70.dpToPxInt(), // Nudges by the specified pixels
                    cycles = 3, // Repeats the animation a set amount of times
                    cycleInterval = 3300L, // Full animation cycle duration
                    scrollDuration = 500 // Delays triggering animation
                ) { cancelNudge() }
                // Installed only once the nudge has started, so any touch on the list stops it.
                recyclerView.setOnTouchListener(touchListener)
                // Marked as dismissed at once, so later threshold callbacks skip the nudge even if
                // this one is cancelled early.
                tooltipLogic.setShownServiceMainQuickMenuNudge(true)
            }
        },
        stopCallback = { cancelNudge() },
        resumeThresholdMillis = 500L // Time in milliseconds in the foreground before nudging
    )

    /** Checks if there are hidden items in the RecyclerView. */
    private fun hasHiddenItemsAhead(): Boolean {
        // Cache layout manager reference
        val lm = recyclerView.layoutManager as LinearLayoutManager
        // Get last visible item of the layout manager
        val lastCompletelyVisibleItem = lm.findLastVisibleItemPosition()
        // Get first visible item of the layout manager
        val firstCompletelyVisibleItem = lm.findFirstVisibleItemPosition()
        // Get number of items in the adapter (count)
        val totalItems = recyclerView.adapter?.itemCount ?: 0
        // Determine whether there are hidden items ahead
        return firstCompletelyVisibleItem == 0 && lastCompletelyVisibleItem < totalItems - 1
    }

    /**
     * Cancels the nudge animation immediately.
     *
     * This method replaces the touch listener with one that does nothing
     * and stops any active nudging effect.
     */
    fun cancelNudge() {
        // Stop reacting to touches
        recyclerView.setOnTouchListener { _, _ -> false }
        // Also called from the tracker's stopCallback, so pausing or losing window focus ends the
        // nudge.
        nudgeTooltip.cancelNudge()
    }

    /**
     * Restarts foreground tracking with the given threshold.
     *
     * @param thresholdMillis The nudge threshold in milliseconds.
     */
    fun resumeTracking(thresholdMillis: Long) {
        // Has no effect while the view lacks window focus; the focus listener then restarts
        // tracking with the fixed 500 ms threshold instead.
        foregroundTracker.startTracking(thresholdMillis)
    }
}
