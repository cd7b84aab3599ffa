/*
 * Loads keyword search results for Paging, using numbered pages that start at 0. The trip id and
 * query are read through lambdas at each load, so every load sends the values current at that
 * moment. Documents whose source is not a POI are dropped, and each POI is mapped together with
 * its small image URL. After a successful first page, onQueryApplied tells the caller that the
 * query's results are in.
 */
package com.telretec.triple.feature.searchpoi.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logic.SearchLogic
import app.spot.ListItem
import com.telretec.triple.api.model.response.POI

/**
 * Pages the POIs found for the query. onQueryApplied runs once the first page has loaded.
 */
class SearchPoiSearchPagingSource(
    private val searchLogic: SearchLogic,
    private val tripId: () -> String,
    private val query: () -> String,
    private val toPoiModel: (POI, String?) -> ListItem,
    private val onQueryApplied: () -> Unit,
) : PagingSource<Int, ListItem>() {

    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        return try {
            val page = params.key ?: 0
            // The request size follows params.loadSize, which Paging may set differently for the
            // first load than for later ones.
            val paginated = searchLogic.searchPoisInDestination(
                tripId = tripId(),
                destination = null,
                query = query(),
                page = page,
                size = params.loadSize,
            )
            val items = paginated.data.mapNotNull { document ->
                (document.source as? POI)?.let { toPoiModel(it, document.image?.getSmallUrl()) }
            }
            // This runs only after page 0 has been fetched and mapped. A failed load jumps to the
            // catch block and never calls it.
            if (page == 0) {
                onQueryApplied()
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = paginated.nextPage,
            )
        } catch (e: Exception) {
            // Any exception from the search or the mapping is returned as an error page instead of
            // being thrown.
            LoadResult.Error(e)
        }
    }
}
