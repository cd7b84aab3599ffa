/*
 * Logs a throwable through Timber at info level unless it is null, an InterruptedException, or
 * caused directly by one.
 */
package errors

import timber.log.Timber

class ErrorReporter {
    companion object {
        fun report(e: Throwable?) {
            // ignore InterruptedException
            if (e != null && e !is InterruptedException && e.cause !is InterruptedException) {
                Timber.i(e)
            }
        }
    }
}
