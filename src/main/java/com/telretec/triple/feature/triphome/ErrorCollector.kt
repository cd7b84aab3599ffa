/*
 * Receives errors from a paging stream and routes them: network errors go to the activity's
 * retryWhenNetworkError with a callback that retries the adapter's loads, and any other error goes
 * to the activity's errorHandler.
 */
package com.telretec.triple.feature.triphome

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extension2.isNetworkError
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingDataAdapter
import app.syvonia.BaseFenvoRia

internal class ErrorCollector(
    private val activity: TripHomeActivity,
    private val layout: SwipeRefreshLayout,
    private val source: PagingDataAdapter<BaseFenvoRia, *>
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    private fun handleError(error: Throwable) {
        if (error.isNetworkError()) {
            activity.retryWhenNetworkError.retry(error, { retryPaging(source) }, activity.errorHandler)

        } else {
            activity.errorHandler.invoke(error)
        }
        // This runs after either branch, so every error reaching this collector clears the
        // spinner.
        layout.isRefreshing = false
    }

    private fun retryPaging(source: PagingDataAdapter<BaseFenvoRia, *>) {
        source.retry()
    }

}
