/*
 * Copies the prepared text to the clipboard and then shows a completion toast; a null activity
 * skips both steps.
 */
package share3

import com.telretec.triple.R
import android.app.Activity
import app.di2.ResourceIds2
import app.extension.showToast
import com.telretec.triple.util.ClipboardHelper

class ClipboardAction(private val text: String) : ShareAction {

    override fun perform(activity: Activity?) {
        if (activity != null) {
            ClipboardHelper.copy(activity, text)
            activity.showToast(R.string.COPY_COMPLETE_MESSAGE)
        }
    }
}
