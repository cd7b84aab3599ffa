/*
 * Smooth scroller that, once the target view is found, focuses it, replaces the scroll with an
 * offset derived from distance and that view, and resumes the waiting coroutine with the scroll's
 * duration.
 */
package quickmenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NudgeSmoothScroller(
    recyclerView: RecyclerView,
    duration: Int,
    acceleration: Float,
    deceleration: Float,
    private val distance: Int,
    private val continuation: CancellableContinuation<Int>
) : AdjustableSmoothScroller(recyclerView, duration, acceleration, deceleration) {

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        targetView.requestFocus()

        val offset = calculateCenterOffset(distance, targetView)
        val scrollDuration = calculateTotalScrollTime(offset)

        // Only the horizontal delta moves; vertical stays zero.
        action.update(
            offset,
            0,
            scrollDuration,
            mDecelerateInterpolator
        )

        // Returns the scheduled duration so the suspended caller can wait for the animation.
        continuation.resume(scrollDuration)
    }
}
