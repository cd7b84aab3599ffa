/*
 * Handles each loaded spot list: applies it with the current filter, jumps the pager to page 0
 * without animation, refreshes the results view for the stored camera mode and rebinds the
 * find-again button.
 */
package com.telretec.triple.view

import app.spot.Spot
import kotlinx.coroutines.flow.FlowCollector

class LoadDataCollector(
    private val activity: MapsActivity,
    private val mode: MapsActivity.CameraMoveMode,
) : FlowCollector<List<Spot>> {
    override suspend fun emit(value: List<Spot>) {
        activity.applySpots(value, activity.currentFilter)
        activity.binding.toolbarBinding.pager.setCurrentItem(0, false)
        activity.updateResultsView(mode, value)
        activity.mapStrategy.bindFindAgainButton(
            activity.binding.findAgainButton,
            activity.findAgainState,
        )
    }
}
