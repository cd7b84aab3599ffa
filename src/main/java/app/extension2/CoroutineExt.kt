package app.extension2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger

/**
 * Wraps a launch call with a general exception catch. Cancellations and other exceptions thrown by
 * [block] are logged instead of being propagated.
 *
 * This extends the [CoroutineScope] to simplify basic use.
 *
 * @param block The task that we want our coroutine to execute
 * @return Reference to launched coroutine job
 */
fun CoroutineScope.safelyLaunch(block: suspend CoroutineScope.() -> Unit): Job {
    return launch {
        try {
            block()
        } catch (e: CancellationException) {
            Logger.w(e)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}

/** The same launch, with the scope given as the first argument. */
@JvmName("safelyLaunchIn")
fun safelyLaunch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safelyLaunch(block)

/**
 * Launches [block] after calling [start], reports exceptions to [error] and always calls [end] afterwards.
 */
inline fun CoroutineScope.typicalLaunch(noinline start: () -> Unit = {}, crossinline block: suspend CoroutineScope.() -> Unit,
                                        noinline end: () -> Unit = {}, noinline error: (t: Throwable) -> Unit = { Logger.e(it) }) =
        CoroutineExceptionHandler { _, exception -> error(exception) }.let {
            // The handler receives what escapes the try below, such as exceptions thrown by start
            // or end.
            launch(it) {
                // Runs outside the try, so if start throws, block and end are skipped.
                start()
                try {
                    block()
                } catch (e: CancellationException) {
                    Logger.w(e)
                } catch (e: Exception) {
                    error(e)
                } finally {
                    // Runs after success, cancellation or error alike.
                    end()
                }
            }
        }
