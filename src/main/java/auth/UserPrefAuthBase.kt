/*
 * Backs a SessionController with UserPref: the session and refresh tokens are read from stored
 * preference values, and assigning authToken writes them.
 */
package auth

import com.telretec.triple.pref.UserPref
import session.http.SessionController
import session.token.AppAuthToken

abstract class UserPrefAuthBase protected constructor(private val userPref: UserPref) : SessionController {

    override val sotoSession: String
        get() = userPref.accessToken.value.orEmpty()

    override val refreshToken: String?
        get() = userPref.refreshToken.value

    /**
     * Reading always yields null. Assigning stores both tokens from the new value, or null for
     * each when it is cleared, and also clears the stored sotoSession entry.
     */
    override var authToken: AppAuthToken?
        get() = null
        set(authToken) {
        userPref.accessToken.value = authToken?.accessToken
        userPref.refreshToken.value = authToken?.refreshToken
        userPref.sotoSession.clear()
    }
}
