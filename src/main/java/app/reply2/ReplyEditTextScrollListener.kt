/*
 * Shows or hides the reply input layout as a RecyclerView scrolls, depending on whether the last
 * visible row is a ReplyViewHolder. When it is, a hidden layout slides in. Otherwise a visible
 * layout slides out, unless the model can submit or the keyboard is shown.
 */
package app.reply2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewAnimator
import app.util.KeyboardVisibilityDetector

class ReplyEditTextScrollListener(
    private val replyEditTextLayout: View,
    private val replyEditTextModel: ReplyEditTextModel,
    private val keyboardVisibilityDetector: KeyboardVisibilityDetector?,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Only a LinearLayoutManager is handled; with any other layout manager, scrolling changes
        // nothing.
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: return
        val lastVisibleView = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
        if (lastVisibleView is ReplyViewHolder) {
            if (replyEditTextLayout.visibility == View.VISIBLE) return
            ViewAnimator.slideIn(replyEditTextLayout)
        } else {
            // Keeps the input on screen while it holds submittable content or the keyboard is
            // open.
            if (replyEditTextModel.canSubmit.value == true
                || keyboardVisibilityDetector?.isKeyboardVisible == true
            ) {
                return
            }
            if (replyEditTextLayout.visibility == View.VISIBLE) {
                ViewAnimator.slideOutToBottom(replyEditTextLayout)
            }
        }
    }
}
