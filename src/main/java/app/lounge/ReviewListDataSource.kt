/*
 * Loads pages of review feed items from LoungeApi for the Paging library, keyed by page number.
 * Every load reads the sort type and the filter values from the filter again, requests one page
 * and returns only a forward key.
 */
package app.lounge

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feature.item.ReviewListDataFilter
import app.feature.item.SortType
import app.logic.LoungeApi
import com.telretec.triple.api.model.response.ContentFeedReview

class ReviewListDataSource(
    private val logic: LoungeApi,
    private val dataFilter: ReviewListDataFilter?,
) : PagingSource<Int, ContentFeedReview>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentFeedReview> {
        return try {
            val index = params.key ?: 0
            val sortType = dataFilter?.sortTypeState?.get() ?: SortType.RECOMMENDED

            val response = logic.getReviewList(
                from = params.loadSize * index,
                size = params.loadSize,
                zoneId = dataFilter?.getDestinationTitle()?.value,
                regionId = dataFilter?.getRegionId(),
                sort = sortType,
                resourceTypes = dataFilter?.getSelectedTagIds(),
                recentTrip = dataFilter?.hasSelectedTags?.get(),
            )

            val items = response.reviews
            // A page shorter than requested ends paging; otherwise the next page number follows.
            val nextKey = if (items.size < params.loadSize) null else index + 1
            LoadResult.Page(items, null, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start again at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ContentFeedReview>): Int? = null
}
