/*
 * Sends a report of a malformed URL, with its code and reason, to the server in the background.
 */
package app.logic

import api.MalformedUrlApi
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.request.MalformedURLRequest
import kotlinx.coroutines.CoroutineScope

class SystemLogic(private val client: MalformedUrlApi, private val applicationScope: CoroutineScope) {
    /**
     * Returns at once, because the request is launched in applicationScope through safelyLaunch
     * rather than awaited.
     */
    fun collectMalformedUrl(code: Int, url: String?, reason: String?) {
        safelyLaunch(applicationScope) {
            client.reportMalformedUrl(MalformedURLRequest(code, url, reason))
        }
    }
}
