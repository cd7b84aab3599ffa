package app.checklist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ScrollToTopRunnable(
    private val scope: CoroutineScope,
    private val fragment: ReviewListFragment?
) : Runnable {

    // Set instead of fragment when the runnable is posted by an ItineraryListFragment.
    private var itineraryFragment: ItineraryListFragment? = null

    constructor(scope: CoroutineScope, fragment: ItineraryListFragment) : this(scope, null) {
        itineraryFragment = fragment
    }

    override fun run() {
        if (fragment == null) return runForItineraryList(itineraryFragment!!)
        // Posted work may run after the scope is cancelled, and then it does nothing.
        if (scope.isActive) {
            fragment.binding.recyclerView.stopScroll()
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun runForItineraryList(fragment: ItineraryListFragment) {
        // Only scroll while the collecting scope has not been cancelled
        if (this.scope.isActive) {
            // Stopping any fling first keeps it from carrying the list past the top.
            fragment.binding.recyclerView.stopScroll()
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
