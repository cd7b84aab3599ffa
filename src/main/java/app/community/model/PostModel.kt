/*
 * Turns a community Post response into a Serializable data class with the same field names. Build
 * it with fromPost or directly.
 */
package app.community.model

import com.telretec.triple.api.model.response.Reactions
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.community.Post
import com.telretec.triple.api.model.response.community.PostReplyBoard
import com.telretec.triple.api.model.response.community.PostSource
import com.telretec.triple.api.model.response.community.TopicTag
import java.io.Serializable
import java.util.Date

/**
 * blindedAt, topics and replyTo are nullable. replyTo alone has a default of null, so code that
 * builds the model directly may leave it out.
 */
data class PostModel(
    val id: String,
    val user: User,
    val source: PostSource,
    val reactionsCount: Reactions,
    val publishedAt: Date,
    val blindedAt: Date?,
    val replyBoard: PostReplyBoard,
    val countryCategoryId: String,
    val topics: List<TopicTag>?,
    val replyTo: String? = null
): Serializable {
    companion object {
        /**
         * Always passes post.replyTo explicitly, so the default of null never applies on this
         * path.
         */
        fun fromPost(post: Post) =
            PostModel(
                id = post.id,
                user = post.user,
                source = post.source,
                reactionsCount = post.reactionsCount,
                publishedAt = post.publishedAt,
                blindedAt = post.blindedAt,
                replyBoard = post.replyBoard,
                countryCategoryId = post.countryCategoryId,
                topics = post.topics,
                replyTo = post.replyTo
            )
    }
}
