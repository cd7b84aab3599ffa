/*
 * A RecyclerView that lets a vertically scrolling nested child take a drag first, then takes the
 * drag back once that child can scroll no further. It accepts only vertical nested scrolls,
 * records the child as the target and judges the child's first scroll result. While a target
 * exists, touch dispatch first runs with this list's interception off.
 */
package com.telretec.triple.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

open class NestedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    // 현재 수직 중첩 스크롤 중인 자식 뷰
    private var nestedTarget: View? = null
    // 중첩 스크롤 중 터치 이벤트를 전달하는 동안 가로채기를 막는 플래그
    private var nestedDispatching = false
    // 자식이 스크롤을 소비했는지 여부
    private var scrollConsumed = false
    // 자식이 소비하지 못한 스크롤이 있었는지 여부
    private var unconsumedScroll = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val hasNestedTarget = nestedTarget != null
        if (hasNestedTarget) {
            nestedDispatching = true
        }

        var result = super.dispatchTouchEvent(ev)

        if (hasNestedTarget) {
            nestedDispatching = false

            // A second pass with interception back on lets this list claim the gesture when the
            // child did not handle the event or reported scroll it could not use.
            if (!result || unconsumedScroll) {
                result = super.dispatchTouchEvent(ev)
            }
        }

        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (nestedDispatching)
            false
        else
            super.onInterceptTouchEvent(e)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Only the first decisive report counts: once the child consumes any vertical distance,
        // scrollConsumed stays true until the nested scroll stops.
        if (target === nestedTarget && !scrollConsumed) {
            if (dyConsumed != 0) {
                scrollConsumed = true
                unconsumedScroll = false
            } else if (dyConsumed == 0 && dyUnconsumed != 0) {
                unconsumedScroll = true
                // Lets the child's parent intercept again, so the drag can pass to an outer
                // scroller.
                target.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if ((axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            nestedTarget = target
            scrollConsumed = false
            unconsumedScroll = false
        }

        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onStopNestedScroll(child: View) {
        nestedTarget = null

        scrollConsumed = false
        unconsumedScroll = false
    }
}
