/*
 * Trip share payload whose medium, title and url must be set before being read.
 */
package referral

data class TripReferralData(val tripId : String, val event: ReferralEvent) : ReferralData(){
    override lateinit var medium: ShareMedium
    lateinit var invitationTitle : String
    lateinit var url: String
}
