/*
 * Loads trips page by page for Paging, either all trips or only those of the given geotags, moving
 * forward only.
 */
package app.feature.trip

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logic.TripLogic
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip

class TripPagingSource(
    private val logic: TripLogic,
    /** When given, only the trips of these geotags are paged. */
    private val geotags: List<NamedGeotag>? = null
) : PagingSource<Int, Trip>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Trip> {
        // Null on the first load, and passed to TripLogic as it is.
        val page = params.key
        try {
            // An empty geotag list still takes the geotag branch; only null means all trips.
            val result = if (geotags != null) logic.getTripsByGeotags(geotags, page, params.loadSize)
            else logic.getTrips(page = page, size = params.loadSize)

            // A null nextPage ends paging, and prevKey is always null, so nothing loads backward.
            return LoadResult.Page(
                    data = result.data,
                    prevKey = null,
                    nextKey = result.nextPage
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Trip>): Int? {
        return null
    }
}
