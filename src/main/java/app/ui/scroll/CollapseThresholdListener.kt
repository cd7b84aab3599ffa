/*
 * Subclasses get onCollapse or onExpand only when the scroll percentage crosses threshold, and the
 * collapsed flag prevents repeat calls while the state stays the same.
 */
package app.ui.scroll

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class CollapseThresholdListener(private val threshold: Int = 50) :
    AppBarLayout.OnOffsetChangedListener {

    private var scrollRange = 0
    private var collapsed = false

    override fun onOffsetChanged(appBar: AppBarLayout?, verticalOffset: Int) {
        scrollRange = appBar?.totalScrollRange ?: 0
        if (scrollRange > 0) {
            // A percentage exactly at threshold changes nothing: range 300 and offset -150 give
            // 50, which leaves the default listener in its current state.
            val scrollPerc = abs(verticalOffset) * 100 / scrollRange
            if (scrollPerc < threshold && collapsed) {
                onExpand()
                collapsed = false
            }
            if (scrollPerc > threshold && !collapsed) {
                onCollapse()
                collapsed = true
            }
        }
    }

    abstract fun onCollapse()

    abstract fun onExpand()
}
