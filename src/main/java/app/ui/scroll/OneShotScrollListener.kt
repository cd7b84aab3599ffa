/*
 * Sums signed scroll deltas along one axis, so scrolling back lowers the total before the
 * threshold is reached.
 */
package app.ui.scroll

import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt

/**
 * Invokes [callback] once the accumulated scroll distance reaches [threshold], then detaches itself.
 */
class OneShotScrollListener(
    private val threshold: Int = 500.dpToPxInt(),
    private val orientation: Int = RecyclerView.VERTICAL,
    private val callback: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var scrolled = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolled += if (orientation == RecyclerView.VERTICAL) dy else dx
        if (scrolled >= threshold) {
            // Detaching first ensures that later scroll events cannot invoke the callback a second
            // time.
            recyclerView.removeOnScrollListener(this)
            callback.invoke()
        }
    }
}
