/*
 * Mirrors each incoming boolean onto the swipe-refresh spinner, showing it for true and hiding it
 * for false. Repeated values set the same state again.
 */
package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshingCollector(
    private val layout: SwipeRefreshLayout
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateRefreshing(value)
    }

    private fun updateRefreshing(refreshing: Boolean) {
        layout.isRefreshing = refreshing
    }

}
