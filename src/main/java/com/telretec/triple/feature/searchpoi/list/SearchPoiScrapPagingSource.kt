/*
 * Loads the trip's scrapped places for Paging, one numbered page per load, starting at page 0.
 * Each load writes the page number into the shared query parameter and fetches that page of
 * scraps. On page 0 it also puts the trip's lodging rows first, when the parameter has a trip id.
 * The two mapping lambdas turn scraps and lodging lists into rows. Any failure during a load
 * becomes an error result.
 */
package com.telretec.triple.feature.searchpoi.list

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logic.LodgingLogic
import app.logic.ScrapLogic
import app.spot.ListItem
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.response.LodgingList
import com.telretec.triple.api.model.response.Scrap

/**
 * Pages the trip's scrapped POIs. The first page starts with the trip's lodgings.
 */
class SearchPoiScrapPagingSource(
    private val context: Context,
    private val scrapLogic: ScrapLogic,
    private val lodgingLogic: LodgingLogic,
    private val parameter: ScrapListParameter,
    private val toPoiModel: (Scrap) -> ListItem,
    private val toLodgingModels: (LodgingList) -> List<ListItem>,
) : PagingSource<Int, ListItem>() {

    /**
     * Returning null means a refresh always restarts at page 0 instead of near the last visible
     * item.
     */
    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        return try {
            val page = params.key ?: 0
            // The same parameter object serves every load, so the page must be applied to it right
            // before findScraps reads it.
            parameter.page(page)
            val paginated = scrapLogic.findScraps(parameter)
            val items = mutableListOf<ListItem>()
            val tripId = parameter.tripId
            // Lodgings are added only on the first page, so they appear once at the top; a
            // parameter without a trip id gets none.
            if (page == 0 && tripId != null) {
                items += toLodgingModels(lodgingLogic.getLodgings(tripId))
            }
            items += paginated.data.map(toPoiModel)
            // prevKey is null because paging only runs forward; a null nextPage from the server
            // ends the list.
            LoadResult.Page(
                data = items,
                prevKey = null,
                nextKey = paginated.nextPage,
            )
        } catch (e: Exception) {
            // A failure in either findScraps or getLodgings fails the whole page.
            LoadResult.Error(e)
        }
    }
}
