/*
 * Mirrors each emitted flag onto the swipe-refresh layout: true shows the spinner and false hides
 * it.
 */
package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityRefreshCollector(
    private val refreshLayout: SwipeRefreshLayout,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        refreshLayout.isRefreshing = value
    }
}
