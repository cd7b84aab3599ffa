/*
 * Paged adapter that binds each community post and the action listener to one layout. It also
 * patches loaded posts in place for block, like, reply-count and profile events. Each update
 * method searches snapshot(), which holds only the items loaded so far, and sets observable fields
 * on the matching models instead of submitting new data.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.adapter.PagingBindingAdapter
import app.di2.BR
import app.di2.R
import share.BaseItem
import app.event3.LikeEvent
import app.event3.MeEvent
import app.event3.UserBlockEvent
import app.extension2.orZero
import app.feature.date.CommunityPostActionListener
import app.feature.profile.PostDetailUiModel
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.User

class PostListAdapter2(private val handler: CommunityPostActionListener): PagingBindingAdapter<PostDetailUiModel>(BaseItem.diffCallback()) {

    override fun getItemLayout(item: PostDetailUiModel): Int {
        return R.layout.item_community_post
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: PostDetailUiModel?,
        position: Int
    ) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    /**
     * Sets the blocked flag from the event on every loaded post whose author is the event's user.
     * Matches are collected first and then updated.
     */
    fun updateLikes(event: UserBlockEvent) {
        val list = mutableListOf<PostDetailUiModel>()
        snapshot().items.forEach {
            if (it.author.userId == event.userId) list.add(it)
        }

        list.forEach {
            it.blocked.set(event.blocked)
        }
    }

    fun decrementReplyCount(postId: String) {
        // Only the first loaded post with this id is changed; if none is loaded, nothing happens.
        val itemIndex = snapshot().items.firstOrNull { it.id == postId }

        itemIndex?.let {
            // A null count is read as zero and the result is floored at zero, so 0 stays 0 and 3
            // becomes 2.
            itemIndex.replyCount.set((it.replyCount.get().orZero() - 1).coerceAtLeast(0))
        }
    }

    fun incrementReplyCount(postId: String) {
        val itemIndex = snapshot().items.firstOrNull { it.id == postId }

        itemIndex?.let {
            // A null count becomes 1, and 4 becomes 5.
            itemIndex.replyCount.set((it.replyCount.get().orZero() + 1).coerceAtLeast(0))
        }
    }

    fun updateLikeStatus(event: LikeEvent) {
        val id = event.id
        val itemIndex = snapshot().items.firstOrNull { it.id == id }

        itemIndex?.let {
            it.liked.set(event.isLike)

            if (event.isLike) {
                // Liking floors the count at zero and then adds one, so null or -2 gives 1.
                it.likeCount.set((it.likeCount.get() ?: 0).coerceAtLeast(0) + 1)
            } else {
                // Unliking treats null as 1 and floors at 1 before subtracting, so the result is
                // never below zero: null or 0 gives 0, and 5 gives 4.
                it.likeCount.set((it.likeCount.get() ?: 1).coerceAtLeast(1) - 1)
            }
        }
    }

    fun updateAuthor(event: MeEvent) {
        val list = mutableListOf<PostDetailUiModel>()
        snapshot().items.forEach {
            // The event value is cast to Me? to get the id to match. A non-null value of another
            // type makes the cast throw.
            if (it.author.userId == (event.value as Me?)?.id) list.add(it)
        }

        list.forEach {
            val user = event.value
            // Matching authors are rebound only when the value is also a User; otherwise they are
            // left unchanged.
            if (user is User) it.author.bindUser(user)
        }
    }

}
