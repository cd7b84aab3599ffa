/*
 * Handles the signIn bridge command. It parses the message's JSON parameter into an SSO payload
 * and shows an alert if the payload reports failure. Otherwise it signs the member in with the
 * payload's tokens. During sign-in the interactor is marked modal, and it is closed afterwards
 * whether sign-in returns or throws. No result string is returned.
 */
package app.zenravik.bridge

import android.content.res.Resources
import app.logic.UserLogic
import app.strings.StringIds
import com.telretec.triple.util.JsonMapParser
import nol.sso.NolSsoPayload

class SignInHandler(
    private val resources: Resources,
    private val userLogic: UserLogic,
) : ZenraVikHandler {

    override val category = ActionCategory.AUTH
    override val commandName = "signIn"

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        val payload = NolSsoPayload.fromMap(JsonMapParser.parseMap(message.param))
        if (payload.isFailed()) {
            interactor.showAlert(resources.getString(StringIds.signInFailed))
            return null
        }

        // Missing tokens on a non-failed payload throw instead of alerting, and this happens
        // before the interactor is made modal or closed.
        if (payload.accessToken.isNullOrEmpty() || payload.refreshToken.isNullOrEmpty()) {
            throw IllegalArgumentException("signIn: accessToken or refreshToken is null or empty")
        }

        // The finally block closes the interactor even when signInNolMember throws, and the
        // exception still reaches the caller.
        try {
            interactor.isModal = true
            userLogic.signInNolMember(
                refreshToken = payload.refreshToken,
                accessToken = payload.accessToken,
                isSignUp = payload.isSignUp,
            )
        } finally {
            interactor.close()
        }
        return null
    }
}
