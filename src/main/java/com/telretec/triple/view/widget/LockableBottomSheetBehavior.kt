/*
 * Locks a bottom sheet in place through one flag: setLocked sets it, and three overrides read it
 * for touch interception, touch handling and the start of nested scrolling.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A BottomSheetBehavior that can be locked: while locked, neither touches nor nested scrolling
 * move the sheet, so a list inside it takes the drag.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var locked = false

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Returning false lets the touch go on to the sheet's children instead of being taken as a
     * drag of the sheet.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !locked && super.onTouchEvent(parent, child, event)

    /**
     * Refusing the start keeps the sheet out of that whole nested scroll; one started before
     * locking is not stopped.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = !locked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
}
