/*
 * Turns errors that DefaultErrorMessageResolver.isKnownError accepts into a connectivity message,
 * picking the connected or disconnected text from the current network state; any other error
 * yields null.
 */
package app.error3

import android.content.Context
import com.telretec.triple.R.string as ResourceIds
import app.extension.SystemServices
import app.logic.DefaultErrorMessageResolver

class ConnectivityErrorHandler(context: Context) : BaseErrorHandler(context) {

    private val connectivityManager = SystemServices.getConnectivityManager(context)

    override fun toMessage(throwable: Throwable): String? {
        return if (DefaultErrorMessageResolver.isKnownError(throwable = throwable)) {
            if (isNetworkConnected()) {
                getErrorString(ResourceIds.error_message_network_connected)
            } else {
                getErrorString(ResourceIds.error_message_network_disconnected)
            }
        } else {
            null
        }
    }

    /**
     * Reads activeNetworkInfo at call time; with no active network the result is false, so the
     * disconnected message is shown.
     */
    private fun isNetworkConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }
}
