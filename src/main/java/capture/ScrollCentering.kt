/*
 * Smoothly scrolls a NestedScrollView so that a given direct child of its content layout sits
 * vertically centered.
 */
package capture

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

object ScrollCentering {

    fun centerChildInScroll(scrollView: NestedScrollView, child: View) {
        val content = scrollView.getChildAt(0) as? ViewGroup ?: return
        val childCount = content.childCount.coerceAtLeast(0)

        for (index in 0..childCount) {
            if (content.getChildAt(index) == child) {
                // Top 1000, viewport 800 and child 200 give 1000 - (800 - 200) / 2 = 700.
                val targetPosition = child.top - (scrollView.height - child.height) / 2
                scrollView.smoothScrollTo(0, targetPosition)
                return
            }
        }
    }
}
