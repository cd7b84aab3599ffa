/*
 * Share data for a community post. medium is lateinit and throws if read before it is assigned.
 */
package referral

data class CommunityPostReferralData(
    val postId: String,
    val title: String,
    val description: String,
    val image: String?,
    val shortLink: String,
    val webLink: String,
    val event: ReferralEvent
) : ReferralData() {
    lateinit override var medium: ShareMedium
}
