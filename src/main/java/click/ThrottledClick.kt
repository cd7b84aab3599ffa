package click

import android.view.View

/**
 * Removes a listener set with setOnSingleClickListener; the view no longer takes clicks.
 */
fun View.removeThrottledClickListener() {
    setOnClickListener(null)
    isClickable = false
}
