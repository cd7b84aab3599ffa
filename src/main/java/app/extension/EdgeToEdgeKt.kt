/*
 * Keeps a view clear of chosen system bars by turning window insets into margins.
 * setEdgeToEdgeMode applies this to the activity's content view. setViewEdgeToEdge installs or
 * removes an insets listener that runs applyWindowInsets on each insets pass. All of it runs only
 * on API 35 and above.
 */
package app.extension

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

fun Activity.setEdgeToEdgeMode(mode: SystemBarsMode) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        return
    }

    window.decorView
        .findViewById<View>(android.R.id.content)
        .setViewEdgeToEdge(mode)
}

fun View.setViewEdgeToEdge(mode: SystemBarsMode) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        return
    }

    // DEFAULT removes the listener, so later insets leave the last margins as they are.
    if (mode == SystemBarsMode.DEFAULT) {
        setOnApplyWindowInsetsListener(null)
    } else {
        setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(mode, v, insets) }
    }
}

// As we'd like to consume applied window insets, returned insets' type is always android.view.WindowInsets
private fun applyWindowInsets(
    mode: SystemBarsMode,
    view: View,
    windowInsets: WindowInsets
): WindowInsets {
    val target =
        when (mode) {
            SystemBarsMode.NO_STATUS_BAR -> WindowInsetsCompat.Type.statusBars()
            SystemBarsMode.NO_NAVIGATION_BAR -> WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()
            SystemBarsMode.NONE -> WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            SystemBarsMode.DEFAULT -> 0
        }

    // Expects margin layout params, and each inset side becomes the matching margin.
    windowInsets.getInsets(target).apply {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = left
            rightMargin = right
            // NO_NAVIGATION_BAR zeroes the top margin and NO_STATUS_BAR zeroes the bottom one.
            topMargin = if (mode == SystemBarsMode.NO_NAVIGATION_BAR) 0 else top
            bottomMargin = if (mode == SystemBarsMode.NO_STATUS_BAR) 0 else bottom

            view.layoutParams = this
        }
    }

    // Consuming the insets keeps child views from receiving them.
    return WindowInsets.CONSUMED
}
