/*
 * Each refresh emission, whatever its Unit value, reruns the activity's views-ready step.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(
    private val activity: SearchPoiMapActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        this.collectRefresh(value)
    }

    suspend fun collectRefresh(unit: Unit) {
        SearchPoiMapActivity.onViewsReady(activity)
    }
}
