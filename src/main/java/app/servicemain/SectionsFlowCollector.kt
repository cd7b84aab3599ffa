/*
 * Logs the ids in each sections emission, renders it on the fragment and submits it to the
 * sections adapter, then appends the items and content adapters to the shared concat adapter.
 */
package app.servicemain

import androidx.recyclerview.widget.ConcatAdapter
import app.feed.adapter.ContentItemAdapter
import app.feed.adapter.MediaGridAdapter
import app.logging.Logger
import kotlinx.coroutines.flow.collectLatest

class SectionsFlowCollector(
    private val fragment: ServiceMainFragment,
    private val concatAdapter: ConcatAdapter
) {
    suspend fun collectSections() {
        fragment.tripViewModel.sectionsFlow.collectLatest { state ->
            Logger.log("state.sections : ${state.map { it.id }}")
            fragment.renderSections(state, fragment.sectionState)
            fragment.sectionsAdapter.submitList(state)
            // Each adapter is attached to the concat adapter only once.
            if (concatAdapter.adapters.none { it is MediaGridAdapter }) {
                concatAdapter.addAdapter(fragment.itemsAdapter)
            }
            if (concatAdapter.adapters.none { it is ContentItemAdapter }) {
                concatAdapter.addAdapter(fragment.contentAdapter)
            }
        }
    }
}
