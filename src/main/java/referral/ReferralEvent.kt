package referral

import app.analytics3.SessionStore

/**
 * Category defaults to the screen category read at each construction.
 */
data class ReferralEvent(val category: String? = SessionStore.screenCategory, val action : Int)
