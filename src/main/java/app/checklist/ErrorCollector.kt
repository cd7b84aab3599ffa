/*
 * Reacts to each emitted Throwable for a ReviewListFragment: network errors get a retry through
 * listAdapter.retry(), others go to errorHandler, then the loading indicators stop.
 */
package app.checklist

import app.binding2.RefreshListBinding
import app.extension2.isNetworkError
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that reports errors, offering a retry for network errors, and stops the loading indicators.
 */
class ErrorCollector(
    private val fragment: ReviewListFragment
) : FlowCollector<Throwable> {

    private suspend fun onError(throwable: Throwable) {
        if (throwable.isNetworkError()) {
            fragment.retryWhenNetworkError.retry(
                throwable = throwable,
                retry = { fragment.listAdapter.retry() },
                errorHandler = fragment.errorHandler
            )
        } else {
            fragment.errorHandler.invoke(throwable)
        }
        // Runs after either branch returns; the cast below throws if the fragment's binding is not
        // a RefreshListBinding.
        fragment.showLoading(false)
        (fragment.binding as RefreshListBinding).refreshLayout.isRefreshing = false
    }

    override suspend fun emit(value: Throwable) {
        onError(value)
    }
}
