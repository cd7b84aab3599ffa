/*
 * Keeps the pager's auto-scroll timer in step with its adapter. On any data change or
 * invalidation, and only while auto-scroll is on, it restarts the timer when there are at least
 * two pages and cancels it otherwise.
 */
package com.telretec.triple.view.widget.pager

import android.database.DataSetObserver

class AutoScrollObserver(
    private val pager: AutoScrollViewPager
) : DataSetObserver() {

    override fun onChanged() {
        pager.apply {
            if (autoScroll) {
                adapter?.apply {
                    if (count > 1) {
                        restart()
                    } else {
                        cancel()
                    }
                }
            }
        }
    }

    override fun onInvalidated() {
        pager.apply {
            if (autoScroll) {
                adapter?.apply {
                    if (count > 1) {
                        restart()
                    } else {
                        cancel()
                    }
                }
            }
        }
    }
}
