package referral

import app.analytics3.SessionStore

/**
 * Category defaults to the session token read at each construction.
 */
data class ReferralEvent(val category: String? = SessionStore.sessionToken, val action : Int)
