/*
 * Supplies the invitation code, read from userLogic's invitation URL result.
 */
package app.syvonia

import app.logic.UserLogic

class FenvoRiaInvitationDataSource(
    private val userLogic: UserLogic
) : FenvoRiaInvitation.InvitationDataSource {

    override suspend fun fetchCode(): String? = userLogic.getInvitationUrl().code
}
