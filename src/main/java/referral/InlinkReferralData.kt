/*
 * Holds share data and its event. The generated equals, hashCode and copy use only event, because
 * it alone is in the primary constructor.
 */
package referral

import com.telretec.triple.view.webview.model.ShareButton
import com.telretec.triple.view.webview.model.SharePayload

data class InlinkReferralData(val event: ReferralEvent) : ReferralData() {

    lateinit override var medium: ShareMedium

    lateinit var title: String

    var description: String? = null
        private set

    lateinit var link: String

    var imageUrl: String? = null
        private set

    lateinit var buttons: List<ShareButton>

    /**
     * Throws if the payload lacks a title or link. Missing buttons become an empty list.
     */
    constructor(payload: SharePayload, event: ReferralEvent) : this(event) {
        title = payload.title!!
        description = payload.description
        link = payload.link!!
        imageUrl = payload.imageUrl
        buttons = payload.buttons ?: listOf()
    }
}
