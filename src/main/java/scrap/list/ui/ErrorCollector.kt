/*
 * Hands each emitted error and its retry action to the network-retry helper, together with the
 * error handler.
 */
package scrap.list.ui

import app.di.ErrorHandler
import app.helper.RetryWhenNetworkError
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector<T>(
    private val retryWhenNetworkError: RetryWhenNetworkError,
    private val errorHandler: ErrorHandler,
) : FlowCollector<Pair<Throwable, () -> Unit>> {
    override suspend fun emit(value: Pair<Throwable, () -> Unit>) {
        // The pair's first value is the failure; its second reruns the failed work.
        retryWhenNetworkError.retry(value.first, value.second, errorHandler)
    }
}
