/*
 * Builds the address of a message web page from a host and path, adding query parameters. The
 * message id from SavedStateHandle is appended when present, and clearMessageId removes it so
 * later URLs omit it. A first-visit flag is added when the stored visit time is over 30 days old.
 */
package message

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.telretec.triple.pref.UserPref
import app.extension2.isNotNullOrEmpty
import java.util.concurrent.TimeUnit

class MessageUrlViewModel(
    private val userPref: UserPref,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * host and path are joined with no separator, so one of them must supply the slash between
     * them.
     */
    private fun buildUrl(host: String, path: String): String {
        val uriBuilder = Uri.parse("${host}${path}").buildUpon()
        val messageId = savedStateHandle.get<String>("message_id")
        if (messageId.isNotNullOrEmpty()) {
            uriBuilder.appendQueryParameter("message_id", messageId)
        }
        val lastVisitTime = userPref.lanraVoVisitTime
        // A visit more than 30 days after the last one counts as a first visit
        if (System.currentTimeMillis() - lastVisitTime > TimeUnit.DAYS.toMillis(30)) {
            uriBuilder.appendQueryParameter("is_first_visit", "true")
        }
        // The no-navbar flag is added on every call.
        uriBuilder.appendQueryParameter("_triple_no_navbar", "true")
        return uriBuilder.build().toString()
    }

    @Synchronized
    fun getUrl(host: String, path: String): String {
        return buildUrl(host, path)
    }

    /**
     * After this, buildUrl finds no stored id and leaves message_id off later URLs.
     */
    fun clearMessageId() {
        savedStateHandle.set("message_id", null)
    }
}
