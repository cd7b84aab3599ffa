package app.error5

import com.google.android.gms.common.api.ApiException

/**
 * Keeps the wrapped throwable as its cause; the message stays null, so the error UI still shows
 * its default text.
 */
class WrappedException(exception: Throwable) : BaseException() {
    init {
        initCause(exception)
    }
}
