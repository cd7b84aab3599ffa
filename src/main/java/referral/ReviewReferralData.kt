/*
 * Share payload for a review and its resource. Medium sits outside the constructor, so equals and
 * copy ignore it.
 */
package referral

data class ReviewReferralData(
        val reviewId: String,
        private val resourceId: String,
        private val resourceType: String,
        val resourceName: String,
        val regionId: String?,
        val description: String,
        val imageUrl: String?,
        val shortLink: String,
        val event: ReferralEvent
) : ReferralData() {
    override lateinit var medium: ShareMedium
}
