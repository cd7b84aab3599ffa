/*
 * Share payload for content reached by URL. Medium must be assigned before it is read.
 */
package referral

data class LinkReferralData(
        val contentType: String,
        val contentId: String,
        val title: String,
        val url: String,
        val event: ReferralEvent
) : ReferralData() {
    override lateinit var medium: ShareMedium
}
