/*
 * Feeds scraps to Paging as ScrapItemUiModels, with one ScrapLogic.findScraps call per page and
 * zero-based page keys. Loading only runs forward. Region names are attached only when a region
 * list was supplied and no region is selected.
 */
package app.scrap.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logic.ScrapLogic
import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.ScrapRegion

class ScrapPagingSource(
    private val scrapLogic: ScrapLogic,
    private val param: ScrapListParameter,
    private val regions: List<ScrapRegion> = emptyList(),
    private val selectedRegion: ScrapRegion? = null,
) : PagingSource<Int, ScrapItemUiModel>() {
    /**
     * On refresh, the code reloads the page that contains the anchor. Because prevKey is always
     * null here, the key comes from nextKey minus one: an anchor in a page whose nextKey is 3
     * refreshes page 2.
     */
    override fun getRefreshKey(state: PagingState<Int, ScrapItemUiModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScrapItemUiModel> {
        return try {
            val page = params.key ?: 0
            // The page number is written into the shared param object before each query, so
            // findScraps reads the page currently being loaded.
            param.page(page)
            val paginated = scrapLogic.findScraps(param)
            val data = paginated.data
            val models = data.map(::toUiModel)
            // prevKey is null, so no earlier pages are requested. A null nextPage from the
            // response ends paging.
            LoadResult.Page(
                data = models,
                prevKey = null,
                nextKey = paginated.nextPage,
            )
        } catch (e: Exception) {
            // Any exception, including one thrown by findScraps, is returned as a load error
            // instead of being propagated.
            LoadResult.Error(e)
        }
    }

    private fun toUiModel(scrap: Scrap): ScrapItemUiModel {
        val regionName =
            if (regions.isEmpty()) null else findRegionName(scrap.content.regionId)
        return ScrapItemUiModel.create(
            scrap = scrap,
            regionName = regionName,
        )
    }

    /**
     * Returns null whenever a region is selected. Otherwise it returns the name of the region
     * whose id matches, or null when no region matches.
     */
    private fun findRegionName(regionId: String?): String? {
        if (selectedRegion != null) {
            return null
        }
        return regions.find { region -> region.id == regionId }?.name
    }
}
