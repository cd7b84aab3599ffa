/*
 * Defines a sealed family of rows for showing one post: body, image, topic and bottom rows each
 * wrap the same post model and carry a fixed id per kind. Each row reads its display values from
 * the post at construction, using observables where bound views may be updated later. The blocked
 * flag is shared on the base class. The topic row owns an adapter that forwards tag clicks to the
 * listener it is given.
 */
package app.feature.profile

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.community.model.CountryCategoryModel
import app.community.model.PostModel
import app.di2.ResourceIdTable
import app.extension.dpToPxInt
import app.feature.date.CommunityItemListener
import app.feature.item.UserProfile
import app.feature.title.FlowItemAdapter
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.community.PostTripStatus
import com.telretec.triple.api.model.response.community.TopicTag
import com.telretec.triple.api.model.response.community.TripSnapshot
import com.telretec.triple.api.model.response.image.Media
import java.util.Date
import share.BaseItem

sealed class PostItemUiModel(id: String, val post: PostModel) : BaseItem(id) {

    class PostBodyUiModel(post: PostModel, val countryCategory: CountryCategoryModel?): PostItemUiModel(id = "body", post = post) {
        val author = UserProfile(post.user)
        val title: ObservableField<String?> = ObservableField(post.source.title)
        val content: ObservableField<String?> = ObservableField(post.source.content)
        val tripSnapshot: TripSnapshot? = post.source.tripSnapshot
        val onTrip: ObservableBoolean = ObservableBoolean(tripSnapshot?.tripStatus == PostTripStatus.ON_TRIP)
        /**
         * True only with three or more geotags, and a null snapshot or geotag list counts as zero.
         */
        val hasMoreGeotags: ObservableField<Boolean> = ObservableField((tripSnapshot?.geotags?.size ?: 0) > 2)

        fun getGeotags(): List<NamedGeotag> {
            // Reads the post again instead of the stored snapshot field, which comes from the same
            // source, and null yields an empty list.
            return post.source.tripSnapshot?.geotags ?: emptyList()
        }
    }

    class PostImageUiModel(post: PostModel, val media: Media): PostItemUiModel(id = "image", post = post)

    class PostTopicUiModel(post: PostModel, topics: List<TopicTag>, handler: CommunityItemListener): PostItemUiModel(id = "topic", post = post) {
        val topicAdapter: FlowItemAdapter<TopicTag> = PostTopicAdapter(handler).apply {
            setItems(topics)
        }
        /**
         * Topics get 16 dp of padding only when the post has at least one image, while null or
         * empty images give 0.
         */
        val topicPadding: ObservableField<Int> = ObservableField(if (post.source.images.isNullOrEmpty()) 0 else 16.dpToPxInt())

        private class PostTopicAdapter(private val handler: CommunityItemListener) : FlowItemAdapter<TopicTag>() {
            override fun getLayoutId(viewType: Int): Int {
                return ResourceIdTable.item_community_topic
            }

            override fun bindItem(binding: ViewDataBinding, item: TopicTag) {
                binding.setVariable(49, item)
                // Each bind attaches a click handler for the tag bound here, and it reports that
                // tag to the row's listener.
                binding.root.setOnSingleClickListener {
                    handler.onTopicTagClicked(item)
                }
            }
        }
    }

    class PostBottomUiModel(post: PostModel): PostItemUiModel(id = "bottom", post = post) {
        /**
         * The first matching case wins: topics give 8 dp, else images give 6 dp, else 10 dp. A
         * post with both topics and images gets 8.
         */
        val thumbnailSize: ObservableField<Int> = ObservableField(
            when {
                !post.topics.isNullOrEmpty() -> 8.dpToPxInt()
                !post.source.images.isNullOrEmpty() -> 6.dpToPxInt()
                else -> 10.dpToPxInt()
            }
        )
        val likeCount: ObservableField<Int> = ObservableField(post.reactionsCount.like.count)
        /**
         * Unlike the detail model, this does not clear the like state for replies.
         */
        val liked: ObservableBoolean = ObservableBoolean(post.reactionsCount.like.haveMine)
        /**
         * Root and child replies are summed into one count.
         */
        val commentCount: ObservableField<Int> = ObservableField(
            post.replyBoard.rootMessagesCount + post.replyBoard.childMessagesCount
        )
        val createdAt: Date = post.publishedAt
    }

    /**
     * Every row kind has this flag, read from the post's user at construction.
     */
    val blocked = ObservableField(post.user.isBlocked)
}
