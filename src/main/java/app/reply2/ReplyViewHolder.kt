/*
 * Holds one bound reply row and sends link taps in its replyContent text to the ReplyItemListener.
 */
package app.reply2

import com.telretec.triple.R
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.di2.ViewIds
import app.text.ClickableLinkMethod

class ReplyViewHolder(
    val binding: ViewDataBinding,
    private val handler: ReplyItemListener,
): RecyclerView.ViewHolder(binding.root) {
    var boundItem: ReplyItem? = null

    init {
        // With a layout that has no replyContent view, this returns null and no link handling is
        // set.
        binding.root.findViewById<TextView>(R.id.replyContent)?.apply {
            movementMethod = ClickableLinkMethod.create().apply {
                setOnLinkClickListener { _, link ->
                    this@ReplyViewHolder.handler.onUrlClicked(link, boundItem)
                    true
                }
            }
        }
    }

}
