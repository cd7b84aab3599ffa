/*
 * A ViewPager that moves forward one page at a time on a timer by posting itself as a Runnable on
 * its own queue. Turning autoScroll on restarts the timer, and each run moves to the next page and
 * then reposts itself. A touch down pushes the next move back by the initial delay, and adapter
 * data changes reach the timer through the registered AutoScrollObserver.
 */
package com.telretec.triple.view.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.feature.image.StyleableAttrs

open class AutoScrollViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs), Runnable {

    private val scrollObserver = AutoScrollObserver(this)

    /**
     * This is the delay before the first page move after a restart, in milliseconds;
     * pagingInterval separates the moves after that.
     */
    var initDelay = 7000
    var pagingInterval = 5000
    var autoScroll: Boolean = false
        set(value) {
            field = value
            if (value) {
                restart()
            } else {
                cancel()
            }
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoScrollViewPager, 0, 0)
        autoScroll = ta.getBoolean(StyleableAttrs.autoScroll, autoScroll)
        initDelay = ta.getInt(StyleableAttrs.initDelay, initDelay)
        pagingInterval = ta.getInt(StyleableAttrs.pagingInterval, pagingInterval)
        ta.recycle()
    }

    fun restart() {
        // Removing the pending callback first keeps at most one run queued, so repeated restarts
        // never stack into faster paging.
        cancel()
        start()
    }

    fun start(delay: Long = initDelay.toLong()) = postDelayed(this, delay)

    fun cancel() = removeCallbacks(this)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && autoScroll) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> restart()
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun run() {
        // While the pager is not visible, a run neither pages nor reposts, so the chain stops
        // until the next restart.
        if (visibility == View.VISIBLE) {
            var nextItem = currentItem + 1
            // The index wraps to the start: with 3 pages and current item 2, next is 3, which
            // equals count, so it becomes 0.
            nextItem = if (adapter != null && nextItem == adapter!!.count) 0 else nextItem
            // 마지막 페이지 다음에는 첫 페이지로 돌아간다.
            setCurrentItem(nextItem, true)
            start(pagingInterval.toLong())
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        this.adapter?.unregisterDataSetObserver(scrollObserver)
        super.setAdapter(adapter)
        if (adapter != null) {
            adapter.registerDataSetObserver(scrollObserver)
            scrollObserver.onChanged()
        }
    }

}
