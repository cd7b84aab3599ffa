/*
 * Scroll target for the post detail list, by anchor type, reply ids or list position, each
 * optional.
 */
package app.post.detailstate

import com.telretec.triple.api.model.response.ResourceType

data class PostDetailScrollEventState(
    val anchor: ResourceType? = null,
    val replyId: String? = null,
    val childReplyId: String? = null,
    val position: Int? = null,
)
