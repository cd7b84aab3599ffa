package app.servicemain

import androidx.databinding.ObservableBoolean
import app.feature.item.ItineraryFeedItem
import app.feature.title.FlowItemAdapter
import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import share.BaseItem

/**
 * The rows of an opened post-curation card (description, recommended images, recommended
 * contents); one of each per post, so the kind is the key.
 */
sealed class PostCurationItem2(val post: PostCurationPost, key: String) : BaseItem(key) {

    class DescriptionItem(post: PostCurationPost) : PostCurationItem2(post, "Description") {

        /**
         * Collapsed until the listener expands it; the card keeps its state while it is reused.
         */
        val expandState = ExpandState()

        /**
         * The description has more lines than the collapsed card shows and is not expanded yet.
         */
        val isExpandable: Boolean
            get() = !expandState.isExpanded && post.description.lines().size > COLLAPSED_MAX_LINES

        // Read by the description card's binding: the post's first main image, its keyword tags
        // and whether it links to a community.
        val imageUrl: String? get() = post.mainImages.firstOrNull()?.getSmallUrl()

        val keywordAdapter: FlowItemAdapter<String> = ItineraryFeedItem.KeywordAdapter().apply { setItems(post.keywords) }

        fun hasCommunity(): Boolean = post.community != null

        class ExpandState {
            val expanded = ObservableBoolean(false)

            var isExpanded: Boolean
                get() = expanded.get()
                set(value) = expanded.set(value)
        }

        companion object {
            // Lines of the description a collapsed card shows
            const val COLLAPSED_MAX_LINES = 3
        }
    }

    class ImagesItem(post: PostCurationPost) : PostCurationItem2(post, "Images") {
        val images: List<PostCurationImage> get() = post.recommendedImages
    }

    class ContentsItem(post: PostCurationPost) : PostCurationItem2(post, "Contents") {
        val firstContents: PostCurationContents? get() = post.recommendedContents.getOrNull(0)
        val secondContents: PostCurationContents? get() = post.recommendedContents.getOrNull(1)
        val thirdContents: PostCurationContents? get() = post.recommendedContents.getOrNull(2)
        val fourthContents: PostCurationContents? get() = post.recommendedContents.getOrNull(3)
    }
}
