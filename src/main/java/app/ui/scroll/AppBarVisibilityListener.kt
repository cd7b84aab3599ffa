/*
 * Shows the view with ViewAnimator once the app bar has scrolled past hideThreshold percent of its
 * range, and hides it when below that point or fully expanded.
 */
package app.ui.scroll

import android.view.View
import app.animation.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarVisibilityListener(
    private val view: View,
    private val hideThreshold: Int
) : AppBarLayout.OnOffsetChangedListener {

    private var totalScrollRange = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (offset == 0) {
            if (view.visibility == View.VISIBLE) {
                ViewAnimator.hide(view)
            }
            return
        }

        // The scroll range is read once and then reused; e.g. offset -120 with range 200 gives 60,
        // which shows the view for a threshold of 50.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.totalScrollRange
        }

        val scrollPercentage = abs(offset) * 100 / totalScrollRange

        if (scrollPercentage > hideThreshold) {
            if (view.visibility != View.VISIBLE) {
                ViewAnimator.show(view)
            }
        } else {
            if (view.visibility == View.VISIBLE) {
                ViewAnimator.hide(view)
            }
        }
    }
}
