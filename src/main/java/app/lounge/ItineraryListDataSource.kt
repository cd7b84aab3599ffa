/*
 * Loads pages of itinerary feed items from LoungeApi for the Paging library, with an optional
 * filter. Each load uses the given key, or on the first load a key built from the filter's sort
 * type. It asks for loadSize items starting at the key's offset and computes the next key. When a
 * recommended-sorted list comes back short, paging continues with latest-sorted items, with
 * recommended ones excluded, starting again at offset 0.
 */
package app.lounge

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.feature.item.ItineraryListFilter
import app.feature.item.SortType
import app.logic.LoungeApi
import com.telretec.triple.api.model.response.ContentFeedItinerary

class ItineraryListDataSource(
    private val logic: LoungeApi,
    private val dataFilter: ItineraryListFilter?,
) : PagingSource<ItineraryListKey, ContentFeedItinerary>() {

    override suspend fun load(params: LoadParams<ItineraryListKey>): LoadResult<ItineraryListKey, ContentFeedItinerary> {
        return try {
            val key = params.key ?: defaultKey()
            val sortType = key.sortType
            val excludeRecommended = key.excludeRecommended
            val index = key.pageIndex

            // The key's pageIndex holds the item offset reached so far, so pages of differing
            // loadSize continue where the previous one ended.
            val response = logic.getItineraryList(
                from = index,
                size = params.loadSize,
                zoneId = dataFilter?.getDestinationName(),
                regionIds = dataFilter?.getRegionId()?.let { listOf(it) },
                sort = sortType,
                tagIds = dataFilter?.getTagIds(),
                excludeRecommended = excludeRecommended,
            )

            val items = response.itineraries
            // A page shorter than requested means this sort order has no more items; for example,
            // asking for 20 and receiving 12 ends it.
            val nextKey = if (items.size < params.loadSize) {
                // When the recommended list runs out, continue with the latest ones
                if (sortType == SortType.RECOMMENDED) {
                    ItineraryListKey(SortType.LATEST, true, 0)
                } else {
                    null
                }
            } else {
                // Advances the offset by the items actually received; for example, offset 40 plus
                // 20 items gives offset 60.
                ItineraryListKey(sortType, excludeRecommended, index + items.size)
            }
            // The previous key is null, so paging only moves forward from the first page.
            LoadResult.Page(items, null, nextKey)
        } catch (e: Exception) {
            // Any exception from the request is handed to Paging as an error result instead of
            // being thrown.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start again from the default key.
     */
    override fun getRefreshKey(state: PagingState<ItineraryListKey, ContentFeedItinerary>): ItineraryListKey? = null

    /**
     * excludeRecommended stays null here and is only set to true by the switch to latest sort.
     */
    private fun defaultKey(): ItineraryListKey {
        return ItineraryListKey(
            sortType = dataFilter?.sortType?.get() ?: SortType.RECOMMENDED,
            excludeRecommended = null,
            pageIndex = 0,
        )
    }
}
