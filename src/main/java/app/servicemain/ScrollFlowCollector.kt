/*
 * Scrolls the content list to each non-negative selected trip index, then asks the view model to
 * reset that selection.
 */
package app.servicemain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive

class ScrollFlowCollector(private val fragment: ServiceMainFragment) {
    suspend fun collectScroll(scope: CoroutineScope) {
        fragment.tripViewModel.selectedTripIndexFlow
            .filter { it >= 0 }
            .collectLatest { position ->
                val player = fragment.binding.contentList
                // The scroll runs on the next animation frame and is skipped if the collecting
                // scope is no longer active.
                player.postOnAnimation {
                    if (scope.isActive) {
                        player.smoothScrollToPosition(position)
                    }
                }
                fragment.tripViewModel.resetSelectedTripIndex()
            }
    }
}
