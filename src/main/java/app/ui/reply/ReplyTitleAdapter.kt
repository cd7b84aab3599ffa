/*
 * Extends the reply adapter with one text field shared by every row. It also picks a layout for
 * each reply item subtype: parent and child replies, their "more" rows and the empty state.
 */
package app.ui.reply

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.R
import app.feature.date.CommunityReplyHandler
import app.reply2.ReplyAdapter
import app.reply2.ReplyItem

class ReplyTitleAdapter(handler: CommunityReplyHandler) : ReplyAdapter(handler) {
    val text =  ObservableField("")

    override fun bindVariables(
        binding: ViewDataBinding,
        item: ReplyItem,
        position: Int
    ) {
        binding.setVariable(66,  text)

        if(item is ReplyItem.ParentReplyItem) {
            // Set only for parent replies: false on the first row and true on every later one.
            binding.setVariable(34, position != 0)
        }
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
        binding.setVariable(65, handler)
    }

    override fun getItemViewType(position:  Int):  Int {
        // The returned layout id doubles as the view type. A missing item gets the empty layout,
        // and any other subtype falls back to the parent adapter.
        val value = getItem(position) ?:  return R.layout.item_empty
        if(value  is ReplyItem.MoreReplyItem) {
            return R.layout.item_post_reply_more_reply
        }

        if(value  is ReplyItem.ParentReplyItem) {
            return R.layout.item_post_reply_reply
        }

        if(value  is ReplyItem.MoreChildrenItem) {
            return R.layout.item_post_reply_more_child_reply
        }

        if(value  is ReplyItem.ChildReplyItem) {
            return R.layout.item_post_reply_child_reply
        }

        if(value  is ReplyItem.EmptyReplyItem) {
            return R.layout.item_post_reply_empty_reply
        }

        return super.getItemViewType(position)
    }

}
