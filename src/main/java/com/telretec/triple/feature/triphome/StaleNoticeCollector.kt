/*
 * On each load state it receives, rebuilds the loading adapter's contents from the current
 * destination's stale settings; the state's own fields are not read.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

internal class StaleNoticeCollector(
    private val activity: TripHomeActivity
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        updateStaleNotice(value)
    }

    private fun updateStaleNotice(result: CombinedLoadStates) {
        val items = mutableListOf<TripHomeItem>()

        activity.viewModel.destination.value?.stale?.let {
            if (it.enabled && it.getReason().isNotEmpty()) {
                items.add(TripHomeItem.StalenessItem(it.getReason()))
            }
        }

        // This runs even with an empty list, so an empty reason, disabled or missing stale data,
        // or a null destination clears any earlier notice.
        activity.loadingAdapter.replaceAll(items)
    }

}
