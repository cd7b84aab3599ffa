/*
 * All three status variants expose a countryCategoryId. PostStatusWithPost reads it from its
 * wrapped post.
 */
package app.community.model

import java.util.Date

sealed class PostStatus(val countryCategoryId: String) {
    class BlindedStatus(countryCategoryId: String, val blindedAt: Date) : PostStatus(countryCategoryId)

    class ActiveStatus(countryCategoryId: String) : PostStatus(countryCategoryId)

    class PostStatusWithPost(val post: PostModel) : PostStatus(post.countryCategoryId)
}
