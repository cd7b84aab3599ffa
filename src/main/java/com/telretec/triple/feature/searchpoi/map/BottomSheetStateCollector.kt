/*
 * Turns bottom sheet drag results into tracker events. emit forwards each value to
 * handleBottomSheetState, which reads the quick search and the current sheet state from the
 * activity and reports an open or a close.
 */
package com.telretec.triple.feature.searchpoi.map

import bottomsheet.BottomSheetDragResult
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetStateCollector(private val activity: SearchPoiMapActivity) : FlowCollector<BottomSheetDragResult> {

    suspend fun handleBottomSheetState(dragResult: BottomSheetDragResult): Unit = with(activity) {
        val quickSearch = searchViewModel.quickSearch
        // Both values are read once per event, so the tracker gets the state as it stands when the
        // event arrives.
        val state = searchSheetController.state.value

        when (dragResult) {
            BottomSheetDragResult.OPENED -> {
                searchTracker.onSheetOpened(state = state, quickSearch = quickSearch)
            }
            BottomSheetDragResult.CLOSED -> {
                searchTracker.onSheetClosed(state = state, quickSearch = quickSearch)
            }
        }
    }

    override suspend fun emit(value: BottomSheetDragResult) {
        handleBottomSheetState(value)
    }
}
