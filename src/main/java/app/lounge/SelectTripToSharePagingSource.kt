/*
 * Builds a forward-only paged list of trips for the destination's geotag, each paired with the
 * user's itinerary status. Each load fetches one page of trips sorted by trip start, then fetches
 * the statuses for just those trip ids in one call, and joins the two lists in memory.
 */
package app.lounge

import com.telretec.triple.api.model.response.TripWithItineraryStatus
import app.config.DestinationId
import app.config.namedGeotag
import logic.ItineraryLogic
import app.logic.TripLogic
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class SelectTripToSharePagingSource(
    private val tripLogic: TripLogic,
    private val itineraryLogic: ItineraryLogic,
    private val destinationId: DestinationId,
) : PagingSource<Int, TripWithItineraryStatus>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TripWithItineraryStatus> {
        return try {
            val geotag = destinationId.namedGeotag

            // A null key, as on the first load or a refresh, becomes page 0.
            val page = params.key ?: 0

            val result = tripLogic.getGeotagTrips(
                geotag = geotag,
                page = page,
                size = params.loadSize,
                sortType = "trip_start"
            )

            val trips = result.data

            // Statuses come from one call per page, not one call per trip.
            val statusMap = itineraryLogic.getMyStatuses(
                tripIds = trips.map { it.id }
            )

            // Pair each trip with the status whose trip id matches, if any
            val mappedTrips = trips.map { trip ->
                TripWithItineraryStatus(
                    trip,
                    statusMap.firstOrNull { status -> status.tripId == trip.id }
                )
            }

            // The server's nextPage drives the next load, and null ends the list; a null prevKey
            // means the list never loads backwards.
            LoadResult.Page(
                data = mappedTrips,
                prevKey = null,
                nextKey = result.nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TripWithItineraryStatus>): Int? {
        return null
    }
}
