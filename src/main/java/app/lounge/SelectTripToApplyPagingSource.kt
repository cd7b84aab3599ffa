/*
 * Loads trips one page at a time for a forward-only paged list: each load asks TripLogic for a
 * page and hands back its items, and loading stops when the response has no next page.
 */
package app.lounge

import com.telretec.triple.api.model.response.Trip
import app.logic.TripLogic
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class SelectTripToApplyPagingSource(
    private val logic: TripLogic,
) : PagingSource<Int, Trip>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Trip> {
        return try {
            val page = params.key

            val paginatedData = logic.getTripPage(
                page = page,
                size = params.loadSize,
            )

            // Null data becomes an empty page, and the server's nextPage becomes the next key, so
            // a null nextPage ends the list.
            LoadResult.Page(
                data = paginatedData.data.orEmpty(),
                prevKey = null,
                nextKey = paginatedData.nextPage,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Trip>): Int? {
        return null
    }
}
