package app.checklist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ScrollToTopRunnable(
    private val scope: CoroutineScope,
    private val fragment: ReviewListFragment
) : Runnable {

    override fun run() {
        // Posted work may run after the scope is cancelled, and then it does nothing.
        if (scope.isActive) {
            fragment.binding.recyclerView.stopScroll()
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
