/*
 * Keeps a flat list of reply rows (parents, children, "more" rows, an empty marker and simple
 * rows) and maps each row type to its own layout, which also serves as the view type that
 * onCreateViewHolder inflates. The paging methods merge loaded pages into the list: they replace
 * it, insert ahead of the first parent, append at the end, or insert next to a parent's existing
 * children. The insert, edit and remove methods keep rows and the empty marker consistent, and
 * several of them return the position they touched.
 */
package app.reply2

import app.adapter.ListBackedAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telretec.triple.api.model.response.User
import res.LayoutIds
import app.reply2.ReplyItem as ReplyItems

open class ReplyAdapter(val handler: ReplyItemListener) : ListBackedAdapter<ReplyItems, ReplyViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, and a null item gets the placeholder layout;
        // since the when has no else branch, each new ReplyItem subtype needs a layout here.
        return when (getItem(position) ?: return LayoutIds.item_placeholder) {
            is ReplyItems.SimpleReplyItem -> LayoutIds.item_reply_simple
            is ReplyItems.MoreReplyItem -> LayoutIds.item_reply_more
            is ReplyItems.MoreChildrenItem -> LayoutIds.item_reply_more_children
            is ReplyItems.EmptyReplyItem -> LayoutIds.item_reply_empty
            is ReplyItems.ParentReplyItem -> LayoutIds.item_reply_parent
            is ReplyItems.ChildReplyItem -> LayoutIds.item_reply_child
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        // viewType is a layout id from getItemViewType, so it is inflated directly; every holder
        // shares the same handler.
        return ReplyViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)!!, handler)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        // A null item skips setting variables and boundItem, but pending bindings are still
        // flushed below.
        getItem(position)?.let { model ->
            bindVariables(holder.binding, model, position)
            holder.boundItem = model
        }
        holder.binding.executePendingBindings()
    }

    fun appendPage(page: Int, replies: List<ReplyItems>) {
        // Page 0 replaces the whole list. Later pages are inserted at the index of the first
        // parent row, ahead of it, and are dropped when no parent row exists.
        if (page == 0) {
            replaceAll(replies)
        } else {
            items.firstOrNull { it is ReplyItems.ParentReplyItem }?.let { parent ->
                insertAll(items.indexOf(parent), replies)
            }
        }
    }

    fun insertPageAfterParent(page: Int, replies: List<ReplyItems>) {

        // Only a page whose first element is a child row yields a parent id. An empty page, or one
        // starting with any other row, is appended to the end.
        val parentId = (replies.getOrNull(0) as? ReplyItems.ChildReplyItem)?.parentId
        val current = items

        if (page == 0 || parentId == null) {
            addAll(replies)
        } else {
            // Rows go in front of the first existing child of the same parent; with no such child
            // the page is not inserted.
            current.filterIsInstance<ReplyItems.ChildReplyItem>()
                .firstOrNull { it.parentId == parentId }
                ?.let { matchedChild -> insertAll(current.indexOf(matchedChild), replies) }
        }
    }

    fun insertNewReply(newReply: ReplyItems.ChildReplyItem): Int {
        val parentId = newReply.parentId
        // The new reply goes right after the last child of its parent, else right after its parent
        // row, else at the end. For example, with [parent A, child A, child A, parent B] and a new
        // child of A, the last match is at index 2, so targetPosition is 3 and it lands before
        // parent B.
        val matchedChild = items.filterIsInstance<ReplyItems.ChildReplyItem>().lastOrNull { parentId == it.parentId }
        val matchedParent = items.filterIsInstance<ReplyItems.ParentReplyItem>().lastOrNull { parentId == it.parentId }
        val lastPosition = itemCount - 1
        val targetPosition = matchedChild?.let { indexOf(it) + 1 }
            ?: matchedParent?.let { indexOf(it) + 1 }
            ?: lastPosition.plus(1)

        // A target past the last row is appended rather than inserted; e.g. an empty list gives
        // lastPosition -1 and target 0.
        if (lastPosition < targetPosition) {
            add(newReply)
        } else {
            insert(targetPosition, newReply)
        }

        return targetPosition
    }

    fun addReply(newReply: ReplyItems): Int {
        // Any empty marker is removed first, and the returned index is looked up only after the
        // add.
        items.find { it is ReplyItems.EmptyReplyItem }?.let { empty -> remove(empty) }
        add(newReply)
        return indexOf(newReply)
    }

    fun removeReply(replyId: String) {
        items.filter { it is ReplyItems.ParentReplyItem || it is ReplyItems.ChildReplyItem }
            .find { it.id == replyId }
            ?.let { target ->
                val next = items.getOrNull(items.indexOf(target) + 1)
                // A parent followed by a child row or a more-children row is only flagged deleted
                // and redrawn, so the rows under it stay. Any other parent or child is removed.
                if (target is ReplyItems.ParentReplyItem && (next is ReplyItems.ChildReplyItem || next is ReplyItems.MoreChildrenItem)) {
                    (target as? ReplyItems.ParentReplyItem)?.reply?.deleted?.set(true)
                    notifyItemChanged(indexOf(target))
                } else {
                    remove(target)
                }

                // Once no parent row is left, an empty marker is appended, even if child or more
                // rows remain.
                if (items.isEmpty() || !items.any { it is ReplyItems.ParentReplyItem }) {
                    add(ReplyItems.EmptyReplyItem())
                }
            }
    }

    fun updateUser(user: User) {
        items.filter { it is ReplyItems.ParentReplyItem || it is ReplyItems.ChildReplyItem }
            .forEach { model ->
                val reply = (model as? ReplyItems.ParentReplyItem)?.reply ?: (model as ReplyItems.ChildReplyItem).reply
                if (reply.writerUserId == user.id) {
                    reply.updateWriter(user)
                }
            }
    }

    fun updateEditedReply(editedReply: ReplyItem2): Int {
        // The lookup matches an id on any row type, but only parent and child rows are rebuilt; 0
        // is returned when none matched.
        val originalReply = items.find { it.id == editedReply.id }
        val updatedReply = when (originalReply) {
            is ReplyItems.ParentReplyItem -> ReplyItems.ParentReplyItem(editedReply)
            is ReplyItems.ChildReplyItem -> ReplyItems.ChildReplyItem(editedReply)
            else -> null
        }

        if (originalReply != null && updatedReply != null) {
            val position = items.indexOf(originalReply)
            // The wrapper keeps the original's type, so the row keeps its layout and view type.
            replaceAt(position, updatedReply)
            return position
        }
        return 0
    }

    // bind; the numbers are data-binding variable ids

    open fun bindVariables(binding: ViewDataBinding, item: ReplyItems, position: Int) {

        when (item) {
            is ReplyItems.ParentReplyItem -> {
                // A parent row gets true here unless the row just above it is a simple reply.
                binding.setVariable(34, getItem(position - 1) !is ReplyItems.SimpleReplyItem)
            }
            else -> {}
        }

        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }
}
