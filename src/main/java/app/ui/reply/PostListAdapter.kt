/*
 * Pages a mixed community feed of post rows and recommended-itinerary rows, picking the layout and
 * bound variables by item subtype. The event handlers change posts that are already loaded in
 * place. They search the current paging snapshot for matching posts and set fields on them:
 * blocked flag, reply count, liked state, like count and author. No new data is submitted. Only
 * loaded items are searched, so a post not yet paged in is left alone.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.PagingBindingAdapter
import app.event3.LikeEvent
import app.event3.MeEvent
import app.event3.ReplyEvent
import app.event3.ChangeType
import app.event3.UserBlockEvent
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.User
import app.feature.date.CommunityPostActionListener
import app.feature.date.ItineraryListener
import app.feature.profile.CommunityListItem
import app.impression.ImpressionItemProvider
import app.impression.ImpressionListener
import app.extension2.orZero
import share.BaseItem

class PostListAdapter(
    private val postHandler: CommunityPostActionListener,
    private val itineraryHandler: ItineraryListener,
    private val impressionListener:  ImpressionListener
): PagingBindingAdapter<CommunityListItem>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CommunityListItem?, position:  Int) {
        when(item) {
            is CommunityListItem.PostItem -> {
                binding.setVariable(49, item.post)
                binding.setVariable(31, postHandler)
            }
            is CommunityListItem.RecommendationItinerariesItem -> {
                binding.setVariable(49, item)
                binding.setVariable(31, itineraryHandler)
                binding.setVariable(42, impressionListener)
                binding.setVariable(10, item.cityName)
            }
            // A null item is a placeholder that has not been loaded yet, so nothing is bound.
            null -> {}
        }
    }

    override fun getItemLayout(item:  CommunityListItem):  Int {
        return when (item) {
            is CommunityListItem.PostItem -> R.layout.item_community_post
            is CommunityListItem.RecommendationItinerariesItem -> R.layout.item_community_recommendation_itineraries
        }
    }

    override fun getItemKey(position:  Int):  String   {
        // The snapshot gives null for a placeholder or an index past its end, and then the
        // position number is used as the key.
        return snapshot().getOrNull(position)?.id ?:  position.toString()
    }

    /**
     * Sets the blocked flag of every loaded post written by the event's user to the event's value.
     */
    fun updateLikeState(event: UserBlockEvent) {
        val posts = snapshot().items.filterIsInstance<CommunityListItem.PostItem>()
        val titems = posts.filter { it.post.author.userId == event.userId }
        titems.forEach {
            it.post.blocked.set(event.blocked)
        }
    }

    fun increaseCount(postId:  String) {
        val item = snapshot().items.filterIsInstance<CommunityListItem.PostItem>().find { it.post.id == postId }
        item?.let {
            // Adds one and clamps at zero; a post id that is not among the loaded posts is
            // ignored.
            it.post.replyCount.set((it.post.replyCount.get().orZero().toInt() + 1).coerceAtLeast(0))
        }
    }

    fun decreaseCount(postId:  String) {
        val item = snapshot().items.filterIsInstance<CommunityListItem.PostItem>().find { it.post.id == postId }
        item?.let {
            // Floors at zero, so a count already at 0 stays 0 instead of going to -1.
            it.post.replyCount.set((it.post.replyCount.get().orZero().toInt() - 1).coerceAtLeast(0))
        }
    }

    /**
     * A community reply added to or deleted from a post moves that post's reply count by one;
     * edits leave it as is.
     */
    fun updateReply(event: ReplyEvent) {
        when (event.type) {
            ChangeType.ADDED -> increaseCount(event.resourceId)
            ChangeType.DELETED -> decreaseCount(event.resourceId)
            else -> {}
        }
    }

    fun applyBookmarkEvent(event: LikeEvent.PostLikeEvent) {
        val postId =  event.id
        val target = snapshot().items
            .filterIsInstance<CommunityListItem.PostItem>()
            .firstOrNull { it.post.id == postId }

        target?.let {
            it.post.liked.set(event.isLike)
            // Only the first loaded post with this id changes. Liking adds one, with null counting
            // as 0. Unliking raises the count to at least 1 before subtracting, so null or 0
            // becomes 0 and 5 becomes 4; the count never goes negative.
            it.post.likeCount.set(
                if (event.isLike) {
                    (it.post.likeCount.get() ?: 0).coerceAtLeast(0) + 1
                } else {
                    (it.post.likeCount.get() ?: 1).coerceAtLeast(1) - 1
                }
            )
        }
    }

    fun updateWriterInfo(event:  MeEvent) {
        val posts = snapshot().items.filterIsInstance<CommunityListItem.PostItem>()
        // Matches posts whose author id equals the id of the event's value read as a Me; the
        // author is rebound only when that value is also a User.
        val titems = posts.filter { it.post.author.userId == (event.value as Me?)?.id }
        titems.forEach {
            (event.value as? User)?.let { u ->
                it.post.author.bindUser(u)
            }

        }
    }
}
