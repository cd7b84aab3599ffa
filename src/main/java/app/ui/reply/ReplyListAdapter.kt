/*
 * Diff-based adapter for a reply thread of parent replies, child replies and an empty placeholder,
 * each with its own layout. Every mutating method copies currentList, edits the copy and submits
 * it, so the diff works out the row changes. All rows share one replyText field and both
 * listeners, and link taps in content text go to the reply listener.
 */
package app.ui.reply

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.di2.BR
import app.di2.R
import share.BaseItem
import app.feature.date.ReplyTripSnapshotListener
import app.reply2.ReplyItem
import app.reply2.ReplyItemListener
import app.text.ClickableLinkMethod
import holder.BindingViewHolder

class ReplyListAdapter(
    private val replyHandler: ReplyItemListener,
    private val postReplyHandler: ReplyTripSnapshotListener
): DiffBindingAdapter<ReplyItem>(BaseItem.diffCallback()) {

    /**
     * The same instance is bound to every row, so all rows read and write one value.
     */
    val replyText = ObservableField<String>("")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).also { holder ->
            val layout = holder.binding.root
            // findViewById returns null when the inflated layout has no tv_content, and then no
            // link handling is set.
            val tvContent = layout.findViewById<TextView>(R.id.tv_content)
            // Link taps inside the content text go to the reply handler
            tvContent?.let {
                // This runs once per created holder rather than on every bind, so rebinding keeps
                // the same movement method.
                val l = ClickableLinkMethod.create()
                l.setOnLinkClickListener { _, url ->
                    replyHandler.onUrlClicked(url, null)
                    // Returning true marks the tap as handled.
                    true
                }
                it.movementMethod = l
            }
        }
    }

    /**
     * Appends after the current rows without checking for duplicate ids.
     */
    fun addReplies(replies: List<ReplyItem>) {
        val list = currentList.toMutableList()
        list.addAll(replies)
        submitList(list)
    }

    fun addReply(reply: ReplyItem) {
        val replies = currentList.toMutableList()
        replies.add(reply)
        submitList(replies)
    }

    /**
     * Replaces the first reply with the same id at its position, or appends the reply when no id
     * matches.
     */
    fun upsertReply(reply: ReplyItem) {
        val replies = currentList.toMutableList()

        replies.find {
            it.id == reply.id
        }?.let {
            val idx = replies.indexOf(it)

            replies.removeAt(idx)
            replies.add(idx, reply)
        } ?: replies.add(reply)

        submitList(replies)
    }

    /**
     * Drops the placeholder before appending the new child. The callback is passed to submitList
     * so it runs when that update completes.
     */
    fun submitReply(reply: ReplyItem.ChildReplyItem, callback: () -> Unit) {
        val replies = currentList.toMutableList()

        // Searching currentList works because the copy holds the same objects, so remove finds the
        // match.
        currentList.find { it is ReplyItem.EmptyReplyItem }?.let { emptyItem ->
            replies.remove(emptyItem)
        }

        replies.add(reply)
        submitList(replies) {
            callback()
        }
    }

    fun deleteReply(replyId: String) {
        val replies = currentList.toMutableList()

        replies.find {
            it.id == replyId
        }?.let { reply ->
            if (reply.reply?.child == true) {
                replies.remove(reply)
            }
            else {
                // This branch leaves the list unchanged; the row updates through the observable
                // deleted field.
                reply.reply?.deleted?.set(true)
            }

            // Show the empty placeholder once no child reply is left
            if (replies.none { it is ReplyItem.ChildReplyItem } &&
                replies.none { it is ReplyItem.EmptyReplyItem }) {
                replies.add(ReplyItem.EmptyReplyItem())
            }

            // Nothing is submitted when no reply has this id.
            submitList(replies)
        }
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ReplyItem, position: Int) {
        binding.setVariable(BR.placeholder, false)
        binding.setVariable(BR.replyText, replyText)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, replyHandler)
        binding.setVariable(BR.actionHandler, postReplyHandler)
    }

    override fun getItemLayout(item: ReplyItem): Int {
        // Any other item type falls back to the empty layout.
        return when (item) {
            is ReplyItem.ParentReplyItem -> R.layout.item_post_reply_reply
            is ReplyItem.ChildReplyItem -> R.layout.item_post_reply_child_reply
            is ReplyItem.EmptyReplyItem -> R.layout.item_empty
            else -> R.layout.item_empty
        }
    }
}
