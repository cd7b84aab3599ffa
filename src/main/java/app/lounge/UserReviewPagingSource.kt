/*
 * Pages through one user's reviews, filtered by the value from the filter's getSelectedReviewText.
 * The page key becomes an offset for ReviewLogic, and a short page stops further loads.
 */
package app.lounge

import com.telretec.triple.api.model.response.ContentFeedReview
import app.feature.item.UserReviewListDataFilter
import app.logic.ReviewLogic
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class UserReviewPagingSource(
    private val logic: ReviewLogic,
    private val dataFilter: UserReviewListDataFilter,
) : PagingSource<Int, ContentFeedReview>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentFeedReview> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            // The page argument is given an offset, not a page number, so page 3 with pageSize 10
            // sends 30.
            val response = logic.getUserReviews(
                userId = dataFilter.userId,
                id = dataFilter.getSelectedReviewText(),
                page = page * pageSize,
                pageSize = pageSize
            )

            val data = response.reviews

            // A full page of 10 leads to page + 1, and any fewer gives a null nextKey.
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.size < pageSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentFeedReview>): Int? {
        return null
    }
}
