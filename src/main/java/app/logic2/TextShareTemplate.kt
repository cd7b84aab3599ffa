/*
 * Shares a plain link through a chooser. buildShare wraps the share message, a body of the title
 * and URL on two lines, and the data itself in a ChooserShareAction. logEvent does nothing, so
 * these shares are never logged.
 */
package app.logic2

import android.content.Context
import com.telretec.triple.R.string as ResourceIds2
import app.logic.RemoteStringResolver
import app.share.chooser.ShareGenericContent
import referral.LinkReferralData
import share3.ShareAction as ShareContent
import share3.ChooserShareAction as TextShareContent

class TextShareTemplate(
    private val context: Context,
    private val resources: RemoteStringResolver
) : ShareTemplate<LinkReferralData>() {

    override val title = Factory.getShareMessage(resources)

    override val items by lazy { Factory.getLabelItems(resources) }

    override fun buildShare(data: LinkReferralData): ShareContent {
        // No sharer is held on this template, so each call creates a new action object.
        return TextShareContent(
            ShareGenericContent(
                resources.getString(ResourceIds2.shareMessage),
                "${data.title}\n${data.url}",
                data
            )
        )
    }

    override fun logEvent(data: LinkReferralData, method: String) {
        // Nothing
    }
}
