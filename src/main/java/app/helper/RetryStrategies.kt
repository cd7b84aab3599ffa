/*
 * Runs a suspending action once and retries it after a fixed delay while a predicate accepts the
 * failure. When retrying stops, onError turns the last failure into the result. The shared
 * predicate accepts only network errors.
 */
package app.helper

import app.extension2.isNetworkError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import java.util.concurrent.TimeUnit

private val retryablePredicate: (Throwable) -> Boolean = { throwable -> isRetryableError(throwable) }

fun getRetryablePredicate(): (Throwable) -> Boolean = retryablePredicate

private fun isRetryableError(throwable: Throwable): Boolean {
    return throwable.isNetworkError()
}

suspend fun <T> retrySuspend(
    retryIf: Array<out (Throwable) -> Boolean>,
    maxAttempts: Long = 3,
    delay: Long = 1,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    onError: (Throwable) -> T,
    action: suspend () -> T
): T {
    return flow { emit(action()) }
            .retryWhen { cause, attempt ->
                if (attempt >= maxAttempts) {
                    return@retryWhen false
                }

                // Predicates are tried in order, and the first match waits and then retries. An
                // empty array never retries.
                for (predicate in retryIf) {
                    if (predicate(cause)) {
                        kotlinx.coroutines.delay(timeUnit.toMillis(delay))
                        return@retryWhen true
                    }
                }

                return@retryWhen false
            }
            .catch { emit(onError(it)) }
            .first()
}
