/*
 * Pages search results by offset, passing a server query id along so that later pages continue the
 * same search. nextCursor lives in the instance and is set from the first response that carries a
 * query id. getRefreshKey returns null, so a refresh restarts at offset 0.
 */
package app.community.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.community.model.PostModel
import community.GetPostListParams
import community.application.CommunityQueryUseCase

class SearchPostPagingSource(
    private val searchPostListUseCase: CommunityQueryUseCase,
    private val postListParams: GetPostListParams,
) : PagingSource<Int, PostModel>() {

    private var nextCursor: String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PostModel> {
        return try {
            val pageSize = params.loadSize

            // Offset paging: the key is the offset of the first item to load.
            val from = params.key ?: 0
            val getPostListParams = postListParams.copy(
                from = from, queryId = nextCursor
            )

            val response = searchPostListUseCase(getPostListParams)

            val responseNextCursor = response.queryId
            // Only the first query id received is kept, and any later value from the server is
            // ignored.
            if (nextCursor == null && responseNextCursor != null) {
                nextCursor = responseNextCursor
            }

            val posts = response.posts

            LoadResult.Page(
                data = posts,
                prevKey = null,
                nextKey = if (posts.size < pageSize) null else from + posts.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PostModel>): Int? {
        return null
    }

}
