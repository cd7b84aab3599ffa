package app.servicemain

import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import share.BaseItem

/**
 * The rows of an opened post-curation card (description, recommended images, recommended
 * contents); one of each per post, so the kind is the key.
 */
sealed class PostCurationItem2(val post: PostCurationPost, key: String) : BaseItem(key) {

    class DescriptionItem(post: PostCurationPost) : PostCurationItem2(post, "Description")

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
