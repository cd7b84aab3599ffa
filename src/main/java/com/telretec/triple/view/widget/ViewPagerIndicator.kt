/*
 * Draws a row of ImageViews, one per ViewPager page, with the current page's view selected.
 * setupWithViewPager installs the adapter, a page-change callback that moves the selection, and a
 * ViewPagerIndicatorObserver that calls setPageCount when the adapter's data changes. Each count
 * change clears and rebuilds all children. Resource and margin must be set before
 * setupWithViewPager, because they are only read while building.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.feature.image.DimenIds

/**
 * ViewPager의 indicator를 표시한다.
 */
class ViewPagerIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val observer = ViewPagerIndicatorObserver(this)

    internal var adapter: PagerAdapter? = null
        private set
    private var pageCount = 0
    /**
     * Not reset on rebuild; if it lies past the new page count, no child starts selected.
     */
    private var currentIndex = 0
    private var indicatorResource = 0
    private var indicatorMargin = 0

    private fun rebuildIndicators(pageCount: Int) {
        removeAllViews()

        if (pageCount == 1) {
            // 1개인 경우는 indicator를 보여주지 않는다.
            visibility = View.GONE
            return
        }

        // A count of 0 reaches here and leaves the row visible but empty.
        visibility = View.VISIBLE
        gravity = Gravity.CENTER_VERTICAL

        // A margin below 1 px, including an explicitly set 0, is replaced by the indicator_margin
        // dimension.
        if (indicatorMargin < 1) {
            indicatorMargin = context.resources.getDimensionPixelSize(DimenIds.indicator_margin)
        }

        for (i in 0 until pageCount) {
            val child = ImageView(context)
            child.setImageResource(indicatorResource)

            addView(child)

            // 마지막 indicator인 경우만 마진값을 추가하지 않는다.
            if (i < pageCount - 1) {
                // The cast holds because addView gave the child LinearLayout params. Example with
                // 3 pages and margin 8: children 0 and 1 get marginEnd 8, child 2 none.
                val lp = child.layoutParams as LayoutParams
                lp.marginEnd = indicatorMargin
                child.layoutParams = lp
            }

            if (i == currentIndex) {
                child.isSelected = true
            }
        }
    }

    internal fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
        rebuildIndicators(pageCount)
    }

    fun setupWithViewPager(viewPager: ViewPager, adapter: PagerAdapter) {
        this.adapter = adapter
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setCurrentIndex(position)
            }
        })
        // The adapter is stored before the observer runs, since the observer reads
        // indicator.adapter; the direct onChanged call builds the children for the current count.
        adapter.registerDataSetObserver(observer)
        observer.onChanged()
    }

    fun getIndicatorMargin(): Int = indicatorMargin

    /**
     * 현재 페이지 index를 설정한다. 이 method는 page 변화를 제어하지 않고 indicator 만 변경한다.
     *
     * @param index index
     */
    fun setCurrentIndex(index: Int) {
        // Ignored while hidden, so with a single page currentIndex does not change.
        if (visibility != View.VISIBLE) return
        if (index < 0 || (index >= pageCount) || (pageCount > childCount)) return

        // getChildAt returns null when the old index is past the children; the exception is
        // swallowed so the new child still gets selected.
        try {
            getChildAt(currentIndex).isSelected = false
        } catch (e: NullPointerException) {
            // nothing to do
        }

        getChildAt(index).isSelected = true
        currentIndex = index
    }

    /**
     * 각 indicator 사이의 간격을 설정한다.
     *
     * @param margin 간격.
     */
    fun setIndicatorMargin(margin: Int) {
        indicatorMargin = margin
    }

    /**
     * indicator resource를 설정한다.
     *
     * @param resource resource id.
     */
    fun setIndicatorResource(resource: Int) {
        indicatorResource = resource
    }
}
