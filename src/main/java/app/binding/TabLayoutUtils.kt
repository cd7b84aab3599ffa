/*
 * Sets left and right pixel margins on the tab views of a TabLayout, treating its first child as
 * the strip that holds the tabs.
 */
package app.binding

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout에서 마지막 탭을 제외한 각 탭의 좌우 마진을 설정한다.
 */
object TabLayoutUtils {

    fun setTabMargins(tabLayout: TabLayout, left: Float, right: Float) {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        // The last tab is skipped; with no tabs the range is empty.
        val count = tabStrip.childCount - 1
        for (i in 0 until count) {
            val tab = tabStrip.getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.rightMargin = right.toInt()
            layoutParams.leftMargin = left.toInt()
        }
    }
}
