package app.checklist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ScrollToTopRunnable(private val scope: CoroutineScope, private val fragment: ItineraryListFragment) : Runnable {

    override fun run() {
        // Only scroll while the collecting scope has not been cancelled
        if (this.scope.isActive) {
            // Stopping any fling first keeps it from carrying the list past the top.
            this.fragment.binding.recyclerView.stopScroll()
            this.fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
