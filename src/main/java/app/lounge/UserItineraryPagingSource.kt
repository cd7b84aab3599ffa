/*
 * Pages through one user's itineraries in the regions chosen in the filter, newest first. The
 * page-number key is turned into an item offset for LoungeApi, and a short page ends the list.
 */
package app.lounge

import com.telretec.triple.api.model.response.ContentFeedItinerary
import app.feature.item.SortType
import app.feature.item.UserItineraryListFilter
import app.logic.LoungeApi
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class UserItineraryPagingSource(
    private val loungeLogic: LoungeApi,
    private val dataFilter: UserItineraryListFilter,
) : PagingSource<Int, ContentFeedItinerary>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentFeedItinerary> {
        return try {
            val page = params.key ?: 0

            // from is an item offset, so page 2 with loadSize 20 asks for items starting at 40.
            val response = loungeLogic.getItineraryList(
                from = page * params.loadSize,
                size = params.loadSize,
                zoneId = null,
                regionIds = dataFilter.selectedRegionIds,
                sort = SortType.LATEST,
                tagIds = null,
                userFbId = dataFilter.userId
            )

            val data = response.itineraries

            // Fewer items than requested marks the end: 12 of 20 gives a null nextKey, while a
            // full page moves on to page + 1.
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentFeedItinerary>): Int? {
        return null
    }
}
