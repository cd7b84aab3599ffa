/*
 * Converts a search response into a serializable model, mapping each post through
 * PostModel.fromPost and keeping the query id, which may be null, unchanged.
 */
package app.community.model

import com.telretec.triple.api.model.response.community.SearchPosts
import java.io.Serializable

data class SearchPostModel(
    val posts: List<PostModel>,
    val queryId: String?
) : Serializable {

    companion object {
        fun fromSearchPosts(searchPosts: SearchPosts): SearchPostModel =
            SearchPostModel(searchPosts.posts.map { PostModel.fromPost(it) }, searchPosts.queryId)
    }
}
