/*
 * Locks or unlocks the app bar through its CoordinatorLayout behaviour. The bar's layout params
 * must be CoordinatorLayout.LayoutParams, and the call does nothing unless the behaviour is a
 * LockableAppBarLayoutBehavior.
 */
package app.feature.image

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.view.widget.LockableAppBarLayoutBehavior

fun AppBarLayout.setAppBarLocked(lock: Boolean) {
    (layoutParams as CoordinatorLayout.LayoutParams)
        .let { params ->
            (params.behavior as? LockableAppBarLayoutBehavior)?.setLocked(lock)
        }
}
