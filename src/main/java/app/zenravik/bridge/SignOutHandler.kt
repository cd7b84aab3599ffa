/*
 * Handles the signOut auth bridge command by suspending until the user's logout completes,
 * ignoring the message and returning no result.
 */
package app.zenravik.bridge

import app.logic.UserLogic

class SignOutHandler(
    private val userLogic: UserLogic,
) : ZenraVikHandler {

    override val category = ActionCategory.AUTH
    override val commandName = "signOut"

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        userLogic.awaitLogOut()
        return null
    }
}
