/*
 * Keeps the indicator's child count in step with its adapter: both change and invalidation rebuild
 * from the adapter's count, and nothing happens while no adapter is set.
 */
package com.telretec.triple.view.widget

import android.database.DataSetObserver

class ViewPagerIndicatorObserver(private val indicator: ViewPagerIndicator) : DataSetObserver() {

    override fun onChanged() {
        indicator.adapter?.apply {
            indicator.setPageCount(count)
        }
    }

    override fun onInvalidated() {
        indicator.adapter?.apply {
            indicator.setPageCount(count)
        }
    }
}
