/*
 * Mirrors the view model's items flow into the fragment's rendering and items adapter, restarting
 * on each newer emission.
 */
package app.servicemain

import kotlinx.coroutines.flow.collectLatest

class ItemsFlowCollector(private val fragment: ServiceMainFragment) {
    suspend fun collectItems() {
        fragment.tripViewModel.itemsFlow.collectLatest { state ->
            fragment.renderItems(state, fragment.sectionState)
            fragment.itemsAdapter.submitList(state)
        }
    }
}
