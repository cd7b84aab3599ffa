/*
 * Forwards prepared chooser content to ShareHelper's chooser share, and does nothing when no
 * activity is given.
 */
package share3

import android.app.Activity
import app.share.chooser.ShareChooserContent
import com.telretec.triple.util.ShareHelper

class ChooserShareAction(private val chooserForm: ShareChooserContent) : ShareAction {

    override fun perform(activity: Activity?) {
        if (activity != null) {
            ShareHelper.shareChooserForm(activity, chooserForm)
        }
    }
}
