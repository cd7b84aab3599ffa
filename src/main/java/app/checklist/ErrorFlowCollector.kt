/*
 * Collects Throwables for ItineraryListFragment and reacts through its retry helper, error handler
 * and views. The retry callback asks the feed adapter to retry.
 */
package app.checklist

import app.extension2.isNetworkError
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorFlowCollector(
    private val fragment: ItineraryListFragment,
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    suspend fun handleError(error: Throwable) {
        // Network errors offer a retry; anything else goes straight to the error handler.
        if (error.isNetworkError()) {
            fragment.retryWhenNetworkError.retry(
                error,
                { fragment.reloadItineraries() },
                fragment.errorHandler
            )
        } else {
            fragment.errorHandler.invoke(error)
        }
        // Runs after either branch, so the loading indicator and the pull-to-refresh spinner stop
        // whether or not a retry was offered.
        fragment.showLoading(false)
        fragment.binding
            .refreshLayout
            .setRefreshing(false)
    }

    private fun ItineraryListFragment.reloadItineraries() {
        this.feedAdapter.retry()
    }
}
