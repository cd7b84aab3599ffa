/*
 * Extension helpers that report a list's scroll orientation and how much of a view is on screen,
 * as a fraction from 0 to 1 per axis.
 */
package app.impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.getRecyclerViewOrientation(): Int {
    // Any other layout manager, or none, counts as VERTICAL.
    return when (layoutManager) {
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager).getOrientation()
        }
        is StaggeredGridLayoutManager -> {
            (layoutManager as StaggeredGridLayoutManager).getOrientation()
        }
        else -> RecyclerView.VERTICAL
    }
}

fun View.getVisibleWidthFraction(): Float {
    // A view that is not shown, including one with a hidden ancestor, scores 0.
    if (!isShown) return 0f

    val rect = Rect()
    val isVisible = getLocalVisibleRect(rect)

    // Zero width returns 0 rather than dividing by zero.
    return if (isVisible && width > 0) {
        rect.width().toFloat() / width
    } else {
        0f
    }
}

fun View.getVisibleHeightFraction(): Float {
    if (!isShown) return 0f

    val rect = Rect()
    val isVisible = getLocalVisibleRect(rect)

    // Example: height 200 with a visible rect 50 pixels tall gives 0.25.
    return if (isVisible && height > 0) {
        rect.height().toFloat() / height
    } else {
        0f
    }
}
