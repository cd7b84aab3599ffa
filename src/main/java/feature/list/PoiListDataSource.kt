/*
 * Loads pages of POI search results for a Paging list, mixes in promoted pilot ads and marks each
 * item's scrap state. load runs the POI search and the ad lookup at the same time. It then removes
 * search results that duplicate an ad POI, inserts ads at their list positions and, on the first
 * page of a cluster list, adds a header. pilotAds carries ads not yet placed from page to page, so
 * pages must load in order starting at page 0, which resets it.
 */
package feature.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filter.FilterState
import app.filter.SortItem
import app.logic.ContentLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PoiPilotAd
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

internal class PoiListDataSource(
    private val contentLogic: ContentLogic,
    private val scrapLogic: ScrapLogic,
    private val inventoryLogic: InventoryLogic,
    private val isClusterList: Boolean,
    private val filter: () -> FilterState
) : PagingSource<Int, PoiListItem>() {

    /**
     * Ads still waiting to be inserted; refilled on page 0 and shrunk as each ad is placed.
     */
    private var pilotAds = mutableListOf<PoiPilotAd>()
    /**
     * Holds the POI ids of the current ads, which are used to filter matching search results out.
     */
    private var scrapedIds = mutableSetOf<String>()

    /**
     * With no refresh key, a refresh always restarts at page 0, since load treats a null key as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PoiListItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PoiListItem> {
        val page = params.key ?: 0

        return try {
            val filter = filter.invoke()
            val loadSize = params.loadSize

            if (page == 0) {
                pilotAds.clear()
                scrapedIds.clear()
            }

            coroutineScope {
                var fetchedCount = 0
                val poisDeferred = async {
                    val result = contentLogic.searchPois(
                        filter = filter,
                        shouldIncludeUserLocation = true,
                        size = loadSize,
                        page = page
                    )

                    // Counted before null and unlocated entries are dropped, so filtering cannot
                    // end paging early.
                    fetchedCount = result.data.size

                    result.data
                        .filterNotNull()
                        .filter { it.source.pointGeolocation != null }
                        .map { PoiListItem.PoiItem(poi = it) }
                        .map { it.setScraped(it.poi) }
                }

                val adsDeferred = async {
                    getPilotAds(
                        page = page,
                        filter = filter,
                        isClusterList = isClusterList
                    )
                }

                val pois = poisDeferred.await()
                pilotAds = adsDeferred.await()

                // Covers the ads left over from earlier pages too, so their POIs never appear
                // twice.
                scrapedIds = pilotAds.map { it.poi.id }.toMutableSet()

                // Drop POIs that are already shown as pilot ads
                val data = pois
                    .filterNot { it.poi.id in scrapedIds }
                    .toMutableList<PoiListItem>()

                if (pilotAds.isNotEmpty() && data.isNotEmpty()) {
                    // Positions are 1-based and the range is inclusive: with loadSize 20, page 1
                    // covers 21..41.
                    val startPosition = (params.key ?: 0) * loadSize + 1
                    val endPosition = startPosition + loadSize

                    // Insert the pilot ads whose position falls within this page
                    val iterator = pilotAds.iterator()
                    while (iterator.hasNext()) {
                        val ad = iterator.next()

                        if (ad.position in startPosition..endPosition) {
                            // On page 1 with loadSize 20, an ad at position 21 goes to index 0;
                            // the clamp keeps the index inside data.
                            val adPosition = (ad.position - startPosition)
                                .coerceIn(0, data.lastIndex)

                            PoiListItem.PoiItem(ad.poi, ad.note)
                                .let { it.setScraped(it.poi) }
                                .also { data.add(adPosition, it) }

                            // A placed ad is removed so that later pages cannot insert it again.
                            iterator.remove()
                        }
                    }
                }

                if (page == 0 && isClusterList) {
                    data.add(0, PoiListItem.ClusterHeaderItem())
                }

                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = if (fetchedCount < loadSize) null else page + 1
                )
            }
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    private suspend fun getPilotAds(
        page: Int,
        filter: FilterState,
        isClusterList: Boolean
    ): MutableList<PoiPilotAd> {
        // Fetches only on page 0 of a non-cluster list with the default filter; otherwise it
        // returns the leftover ads unchanged.
        if (page != 0 || !filter.isRecommendedOnly() || isClusterList) {
            return pilotAds
        }

        val ads = try {
            // The lookup is capped at one second; a timeout or any other failure gives no ads
            // instead of failing the page.
            withTimeout(1000L) {
                inventoryLogic.getPoiPilotAds(
                    filter.type,
                    filter.getDestinationTags().joinToString(",")
                )
            }
        } catch (ex: Throwable) {
            timber.log.Timber.i(ex)
            emptyList()
        }

        return ads.toMutableList()
    }

    /**
     * True only with no count, no geotags, no category, no selected filter and the recommended
     * sort.
     */
    private fun FilterState.isRecommendedOnly(): Boolean {
        return count == null
                && geotags.isNullOrEmpty()
                && getCategoryId() == null
                && !filters.any { it.selected }
                && sort == SortItem.SortType.RECOMMENDED
    }

    /**
     * Looks up the POI id in scrapLogic, stores the result in scrapState and returns the same item
     * for chaining.
     */
    private suspend fun PoiListItem.PoiItem.setScraped(poi: HasReview<out POI>): PoiListItem.PoiItem {
        scrapState.set(scrapLogic.containsScrap(poi.id))

        return this
    }
}
