/*
 * Gates actions on login and routes links. Both ensureLoggedIn and openLink can open the same
 * login-required dialog, with openLink passing along a redirect target.
 */
package app.servicemain

import com.telretec.triple.R
import android.content.Context
import androidx.core.net.toUri
import app.dialog.TripDialogs
import app.di2.ResourceIds2
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.UserLogic

internal class LoginRedirectHelper(
    private val navigator: Navigator,
    private val analytics: AnalyticsTracker,
    private val userLogic: UserLogic,
    private val context: Context,
) {

    /**
     * Returns true when logged in; otherwise shows the login dialog and returns false.
     */
    fun ensureLoggedIn(clickEvent: Int?): Boolean {
        return if (userLogic.isLoggedIn()) {
            true
        } else {
            navigateToLogin(clickEvent = clickEvent)
            false
        }
    }

    fun openLink(url: String?, clickEvent: Int?) {
        val parsed = url?.toUri()

        // A null url does nothing.
        if (parsed == null) {
            return
        }

        val redirectUrl = parsed.getQueryParameter("redirectUrl")

        // A "/login-confirm" path opens the login dialog with the link's redirectUrl; any other
        // link is resolved as given.
        when(parsed.path) {
            "/login-confirm" -> {
                navigateToLogin(clickEvent = clickEvent, redirectUrl = redirectUrl)
            }
            else -> {
                navigator.resolve(url)
            }
        }
    }

    private fun navigateToLogin(clickEvent: Int?, redirectUrl: String? = null) {
        TripDialogs.showReferrerDialog(context, navigator, analytics, R.string.loginRequired, clickEvent, redirectUrl)
    }
}
