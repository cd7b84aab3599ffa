package errors

import p80.a_2

class ErrorReporter {
    companion object {
        /**
         * Null is dropped; interrupts nested deeper than one cause still pass.
         */
        fun report(e: Throwable?) {
            // ignore InterruptedException
            if (e != null && e !is InterruptedException && e.cause !is InterruptedException) {
                a_2.a.k(e)
            }
        }
    }
}
