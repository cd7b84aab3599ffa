/*
 * Passes each emitted result state to the search result adapter together with the current map
 * controller. It chooses the success or error display by the state's success check, and both paths
 * pass the state's payload.
 */
package com.telretec.triple.feature.searchpoi.presenter

import kotlinx.coroutines.flow.FlowCollector
import result.ResultState

internal class ResultCollector<T>(
    private val activity: SearchPoiActivity,
) : FlowCollector<ResultState> {
    override suspend fun emit(value: ResultState) {
        if (value.isSuccess()) {
            activity.getSearchResultAdapter().showSuccess(
                controller = activity.getMapController(),
                updatedList = value.payload(),
            )
        } else {
            activity.getSearchResultAdapter().showError(
                controller = activity.getMapController(),
                updatedList = value.payload(),
            )
        }
    }
}
