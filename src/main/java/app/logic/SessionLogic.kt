/*
 * Reads the signed-in user's email and forwards refresh, password reset and session reset calls to
 * UserLogic.
 */
package app.logic

class SessionLogic(
    private val authenticateLogic: AuthenticateLogic,
    private val userLogic: UserLogic
) {
    fun getEmail(): String? {
        // With no current user, stored authentication is cleared as a side effect, so getEmail
        // returns null.
        val user = authenticateLogic.getCurrentUser() ?: run {
            authenticateLogic.clearAuthentication()
            null
        }
        return user?.email
    }

    suspend fun refreshUser() {
        userLogic.refreshUser()
    }

    suspend fun sendPasswordResetEmail() {
        userLogic.sendPasswordResetEmailForCurrentUser()
    }

    suspend fun resetUser() {
        userLogic.refreshSession()
    }
}
