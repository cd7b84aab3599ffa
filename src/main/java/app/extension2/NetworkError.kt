/*
 * Decides whether a possibly null throwable is a network failure by matching its own type against
 * a fixed set of java.net and SSL exception classes. The property form only calls the function,
 * and its getter has its own JVM name so that the two members do not clash for Java callers.
 */
package app.extension2

import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException

/**
 * Checks whether the throwable stands for a network error.
 *
 * @return boolean true if the throwable is for a network error
 */
val Throwable?.isNetworkError: Boolean
    @JvmName("isNetworkErrorValue") get() = isNetworkError()

fun Throwable?.isNetworkError(): Boolean {
    if (this == null) {
        return false
    }
    // Only the throwable itself is tested, not its cause, and a subclass of any listed type also
    // matches.
    return this is UnknownHostException
            || this is ConnectException
            || this is HttpRetryException
            || this is MalformedURLException
            || this is NoRouteToHostException
            || this is PortUnreachableException
            || this is ProtocolException
            || this is SocketException
            || this is SocketTimeoutException
            || this is UnknownServiceException
            || this is URISyntaxException
            || this is SSLException
}
