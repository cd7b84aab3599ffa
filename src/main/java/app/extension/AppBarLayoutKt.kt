/*
 * Treats the bar as collapsed unless its CoordinatorLayout behavior exists with a zero offset, so
 * a partial collapse also counts as collapsed.
 */
package app.extension

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.isAppBarCollapsed(): Boolean {
    val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior
    return !(behavior != null && behavior.topAndBottomOffset == 0)
}
