/*
 * Handles the withdraw member bridge command by calling the user logic's server logout, ignoring
 * the message and returning no result.
 */
package app.zenravik.bridge

import app.logic.UserLogic

class WithdrawHandler(
    private val userLogic: UserLogic,
) : ZenraVikHandler {

    override val category = ActionCategory.MEMBER
    override val commandName = "withdraw"

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        userLogic.logOutFromServer()
        return null
    }
}
