/*
 * Holds the inviter's name and an event. medium and invitationUrl throw if read before they are
 * assigned.
 */
package referral

import com.telretec.triple.api.model.response.InvitationUrl

data class InviteReferralData(val inviterName: String, val event: ReferralEvent) : ReferralData() {
    lateinit override var medium: ShareMedium
    lateinit var invitationUrl: InvitationUrl
}
