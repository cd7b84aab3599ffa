/*
 * Base for cancellation exceptions that replace stack capture with the shared empty trace.
 */
package cancellation

import java.util.concurrent.CancellationException

internal abstract class StacklessCancellationException(message: String?) : CancellationException(message) {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyStack
        return this
    }
}
