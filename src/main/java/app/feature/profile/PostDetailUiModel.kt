/*
 * Holds a snapshot of a post for a detail screen, with every value read from the post model once
 * at construction. Like count, like state, reply count and block state are wrapped in observables
 * so bound views can be updated in place. The class also owns an adapter that lays out the post's
 * topic tags.
 */
package app.feature.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.community.model.PostModel
import app.di2.ResourceIdTable
import app.feature.item.UserProfile
import app.feature.title.FlowItemAdapter
import com.telretec.triple.api.model.response.community.PostTripStatus
import com.telretec.triple.api.model.response.community.TopicTag
import com.telretec.triple.api.model.response.community.TripSnapshot
import com.telretec.triple.api.model.response.image.Media
import java.util.Date
import share.BaseItem

class PostDetailUiModel(private val post: PostModel): BaseItem(post.id) {

    val author: UserProfile = UserProfile(post.user)
    val title: String = post.source.title
    val content: String = post.source.content
    private val images: List<Media>? = post.source.images
    val likeCount: ObservableField<Int> = ObservableField(post.reactionsCount.like.count)
    /**
     * A reply never starts liked, whatever the reaction data says.
     */
    val liked: ObservableBoolean = ObservableBoolean(post.replyTo == null && post.reactionsCount.like.haveMine)
    val createdAt: Date = post.publishedAt
    val blocked: ObservableField<Boolean> = ObservableField(post.user.isBlocked)
    val isReply: Boolean = post.replyTo != null
    val subtitle: String = post.countryCategoryId
    /**
     * Root and child replies are summed into one count.
     */
    val replyCount: ObservableField<Int> = ObservableField(post.replyBoard.rootMessagesCount + post.replyBoard.childMessagesCount)
    /**
     * Unlike the card model, on-trip here comes from the snapshot's status rather than from
     * today's date.
     */
    val onTrip: Boolean = post.source.tripSnapshot?.tripStatus == PostTripStatus.ON_TRIP
    val firstImageUrl: String? = images?.getOrNull(0)?.getSmallUrl()
    val hasImages: Boolean = !images.isNullOrEmpty()
    /**
     * Null or empty images are raised to a size of 1 before subtracting, so they give 0, and 3
     * images give 2.
     */
    val lastImageIndex: Int = (images?.size ?: 1).coerceAtLeast(1) - 1
    val tripSnapshot: TripSnapshot? = post.source.tripSnapshot
    val topicAdapter: FlowItemAdapter<TopicTag> = PostDetailTopicAdapter().apply {
        // Null topics become an empty list, so the adapter is always given a list.
        setItems(post.topics ?: emptyList())
    }

    private class PostDetailTopicAdapter() : FlowItemAdapter<TopicTag>() {
        override fun getLayoutId(viewType: Int): Int {
            return ResourceIdTable.item_community_topic
        }

        override fun bindItem(binding: ViewDataBinding, item: TopicTag) {
            binding.setVariable(49, item)
        }
    }
}
