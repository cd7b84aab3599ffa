/*
 * Keeps a pager's current page, its offset fraction and its nearest range in observable holders.
 * requestPosition and updateFromMeasureResult set all three through update, while applyScrollDelta
 * changes only the fraction. matchPageWithKey passes the key saved from the last measure pass to
 * w_2.a.
 */
package pager

import i1.a2_2
import i1.j4_2
import i1.w2_2
import i1.z1_2

import j0.l0_2
import j0.w_2

import k0.c1_2
import k0.g0_2
import k0.p0_2

class PagerStateImpl(
    currentPage: Int,
    currentPageOffsetFraction: Float,
    private val state: c1_2,
) {

    private val currentPageState: a2_2 = j4_2.a(currentPage)
    private val offsetFractionState: z1_2 = w2_2.a(currentPageOffsetFraction)
    private val nearestRangeState = l0_2(currentPage, 30, 100)
    /**
     * Becomes true with the first measure result whose l() list is non-empty, and is never reset.
     */
    private var hadNonEmptyLayout = false

    // Key of the first visible page from the last measure pass.
    private var firstVisiblePageKey: Any? = null

    fun currentPage(): Int = currentPageState.d()

    fun currentPageOffsetFraction(): Float = offsetFractionState.a()

    private fun setCurrentPage(index: Int) {
        currentPageState.h(index)
    }

    private fun setOffsetFraction(fraction: Float) {
        offsetFractionState.m(fraction)
    }

    private fun update(page: Int, pageOffsetFraction: Float) {
        setCurrentPage(page)
        nearestRangeState.i(page)
        setOffsetFraction(pageOffsetFraction)
    }

    fun applyScrollDelta(delta: Int) {
        // Converts the pixel delta into a fraction of a page.
        val newOffset = if (state.L() != 0) {
            // With L() 200, a delta of 50 adds 0.25; the current page is not changed here.
            delta.toFloat() / state.L()
        } else {
            0f
        }
        setOffsetFraction(currentPageOffsetFraction() + newOffset)
    }

    fun nearestRange(): l0_2 = nearestRangeState

    fun matchPageWithKey(itemProvider: g0_2, index: Int): Int {
        val newPage = w_2.a(itemProvider, firstVisiblePageKey, index)
        // The page and range change only when w_2.a returns a different page, and the offset
        // fraction is left as it is.
        if (index != newPage) {
            setCurrentPage(newPage)
            nearestRangeState.i(newPage)
        }
        return newPage
    }

    fun requestPosition(index: Int, offsetFraction: Float) {
        update(index, offsetFraction)
        // After this, the next matchPageWithKey call passes a null key.
        firstVisiblePageKey = null
    }

    fun updateOffsetFraction(offsetFraction: Float) {
        setOffsetFraction(offsetFraction)
    }

    fun updateFromMeasureResult(
        measureResult: p0_2,
    ) {
        val firstVisiblePageItem = measureResult.v()
        // The key is stored before the early return, so empty results refresh it too.
        firstVisiblePageKey = firstVisiblePageItem?.c()

        // The position is only taken over once a layout with pages has been measured.
        if (!hadNonEmptyLayout && measureResult.l().isEmpty()) return
        hadNonEmptyLayout = true

        update(
            measureResult.v()?.index ?: 0,
            measureResult.w(),
        )
    }
}
