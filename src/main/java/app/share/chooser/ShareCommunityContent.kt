/*
 * Shares a community post under the share-content purpose, adding the COMMUNITY resource type's
 * value and the post id.
 */
package app.share.chooser

import android.os.Bundle
import com.telretec.triple.api.model.response.ResourceType
import referral.CommunityPostReferralData

class ShareCommunityContent(
    title: String,
    message: String,
    private val data: CommunityPostReferralData
) : ShareChooserContent(title, message, data.event, PURPOSE_SHARE_CONTENT) {

    override fun addChooserExtras(bundle: Bundle) {
        bundle.putString(Extras.CONTENT_TYPE, ResourceType.COMMUNITY.value)
        bundle.putString(Extras.CONTENT_ID, data.postId)
    }
}
