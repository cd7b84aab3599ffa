/*
 * Submits each trips list to the trip adapter and tracks an impression for the trip player once
 * the list is committed, the scope is still active and layout is done, then shows either the trips
 * or the empty state.
 */
package app.servicemain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import res.R
import ui.afterLayout

class TripFlowCollector(private val fragment: ServiceMainFragment) {
    suspend fun collectTrips(scope: CoroutineScope) {
        fragment.tripViewModel.tripsFlow.collectLatest { trips ->
            val player = fragment.binding.tripPlayer
            fragment.tripAdapter.submitList(trips) {
                if (scope.isActive) {
                    player.afterLayout {
                        fragment.impressionLogic.track(fragment.impressionProvider.impressionFor(player))
                    }
                }
            }
            if (trips.isNotEmpty()) {
                fragment.tripsPresenter.showTrips(trips)
            } else {
                val lifecycle = fragment.binding.tripLifecycle
                // An empty list shows the empty state only while the trip lifecycle is in the
                // expanded state; otherwise nothing changes.
                if (lifecycle.currentState == R.id.expanded) {
                    fragment.tripsPresenter.showEmpty(true)
                }
            }
        }
    }
}
