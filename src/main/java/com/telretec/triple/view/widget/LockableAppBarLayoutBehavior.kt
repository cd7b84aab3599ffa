/*
 * Lets the caller freeze the app bar: setLocked sets one flag that two checks read, the drag
 * callback for touches on the bar itself and onStartNestedScroll for scrolls coming from the
 * content.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * An AppBarLayout behavior that can be locked: while locked, neither nested scrolling nor dragging
 * the bar moves it.
 */
class LockableAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    private var locked = false

    init {
        setDragCallback(object : DragCallback() {
            // Consulted when a drag on the bar itself starts; false leaves the bar where it is.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !locked
        })
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Only the start is checked, so a nested scroll accepted before locking keeps moving the bar.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = !locked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
