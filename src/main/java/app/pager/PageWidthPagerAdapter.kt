/*
 * Pager adapter whose pages each take the item width plus margin as a fraction of the pager width,
 * with the last page stretched to fill any width left over.
 */
package app.pager

import kotlin.math.max

abstract class PageWidthPagerAdapter<T>(pagerWidth: Int, itemWidth: Int, pageMargin: Int) : ViewBindingPagerAdapter<T>() {

    /** The layout of the page at the position. */
    abstract fun getItemViewType(position: Int): Int

    override fun getLayoutId(position: Int) = getItemViewType(position)

    private val pageRatio = (itemWidth + pageMargin).toFloat() / pagerWidth

    override fun getPageWidth(position: Int): Float {
        val last = position == count - 1
        return when {
            count == 1 -> 1f
            // Example: pager 1000, item 300, margin 20 gives ratio 0.32; with 2 pages the last is
            // max(1 - 0.32, 0.32) = 0.68, with 4 pages it is max(1 - 0.96, 0.32) = 0.32.
            last -> max(1 - (position * pageRatio), pageRatio)
            else -> pageRatio
        }
    }
}
