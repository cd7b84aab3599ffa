/*
 * A ViewPager that trades places with a separate empty view. While the adapter has no pages it
 * shows that view and hides itself, and it does the reverse otherwise. Page margin and margin
 * drawable are read from XML attributes at construction. On each setAdapter the inner observer
 * moves from the old adapter to the new one and runs once at once, so both views match the current
 * count without waiting for a notification.
 */
package com.telretec.triple.view.widget.pager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.feature.image.StyleableAttrs

class EmptySupportViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Assign this before the adapter is set or its data changes; while it is null, neither view's
     * visibility is touched.
     */
    var emptyView: View? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.EmptySupportViewPager)

        try {
            pageMargin = ta.getDimensionPixelSize(StyleableAttrs.pageMargin, 0)

            ta.getDrawable(StyleableAttrs.pageMarginDrawable)?.let {
               setPageMarginDrawable(it)
            }

        } finally {
            ta.recycle()
        }
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            adapter?.let {
                emptyView?.let { view ->
                    if (it.count == 0) {
                        view.visibility = View.VISIBLE
                        // GONE, not INVISIBLE, so the pager takes no layout space while the empty
                        // view shows.
                        this@EmptySupportViewPager.visibility = View.GONE
                    } else {
                        view.visibility = View.GONE
                        this@EmptySupportViewPager.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onInvalidated() {
            adapter?.let {
                emptyView?.let { view ->
                    if (it.count == 0) {
                        view.visibility = View.VISIBLE
                        this@EmptySupportViewPager.visibility = View.GONE
                    } else {
                        view.visibility = View.GONE
                        this@EmptySupportViewPager.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        this.adapter?.unregisterDataSetObserver(dataObserver)
        super.setAdapter(adapter)

        adapter?.registerDataSetObserver(dataObserver)
        dataObserver.onChanged()
    }
}
