/*
 * Builds and keeps up to date the search screen's list, which has a recent-search section followed
 * by popular keywords for the trip's geotags. searchPlaces loads both sections at once and
 * replaces the whole list. After that, selections, query changes and the two expand listeners edit
 * the list in place. historyItems and popularItems mirror the history section: the first holds its
 * visible rows, the second the overflow shown only while the expand button is EXPANDED. The
 * positional edits assume this layout: history header at index 0, its rows at 1 to 3, expand
 * button at 4.
 */
package app.search

import com.telretec.triple.R
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.config.Destination
import app.di.ErrorHandler
import app.extension2.safelyLaunch
import app.listener.AirlineListener
import app.logic.AnalyticsTracker
import app.logic.SearchLogic
import app.poi.actionhandler.SearchActionHandler
import app.resources.StringIds
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.toNamedGeotag
import app.search2.ExpandState
import app.search2.SearchSuggestion as SearchAllKeyword
import app.search2.SearchEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class SearchAllAdapter(
    activity: AppCompatActivity,
    destination: Destination,
    trip: Trip,
    private val handler: SearchActionHandler,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsTracker,
) : SearchAdapterBase(activity, destination, trip) {

    /**
     * Visible history rows. Loading and query changes cap it at three, and onKeywordSelected
     * refills it from the overflow. As a copy-on-write list it never throws
     * ConcurrentModificationException while being iterated.
     */
    private val historyItems = CopyOnWriteArrayList<SearchAllKeyword>()

    /**
     * Overflow history rows beyond the first three. Despite the name, getHistoryKeywords fills it
     * with RecentQuery entries, and onKeywordSelected moves its head back into historyItems.
     */
    private val popularItems = CopyOnWriteArrayList<SearchAllKeyword>()

    /**
     * Expand button of the history section. It is null when loading found no overflow, and
     * onKeywordSelected clears it once the overflow empties.
     */
    private var collapseItem: SearchAllKeyword.ExpandButton? = null

    private val collapseClicks = AirlineListener<SearchAllKeyword.ExpandButton> {
        when (it.expandStatus.get()) {
            ExpandState.COLLAPSE -> {
                it.expandStatus.set(ExpandState.EXPANDED)
                // Index 4 is just after the header and three visible rows, so the overflow goes
                // above the button, which shifts down.
                insertAll(4, popularItems)

                analytics.logCategoryAction(
                    context.getString(R.string.search_expand_event_category),
                    context.getString(R.string.search_expand_event_action),
                )
            }
            else -> {
                it.expandStatus.set(ExpandState.COLLAPSE)
                // The rows stay in popularItems, so a later expand can reinsert them.
                removeAll(popularItems)
            }
        }
    }

    /**
     * Expands a geotag's keywords beyond the first five by swapping the PopularKeywords row in
     * place for its keywords; nothing collapses them again.
     */
    private val removeClicks = AirlineListener<SearchAllKeyword.PopularKeywords> {
        val index = indexOf(it)
        removeAt(index)
        insertAll(index, it.keywords)
    }

    /**
     * Deletes the chosen entry from stored history in the background, from both in-memory lists
     * and from the adapter, then repairs the section around the gap.
     */
    override fun onKeywordSelected(searchLogic: SearchLogic, searchKeyword: SearchEntry) {
        safelyLaunch(scope) {
            searchLogic.removeHistory(trip.id, destination, searchKeyword.query)
        }

        historyItems.remove(searchKeyword)
        popularItems.remove(searchKeyword)
        remove(searchKeyword)

        // Example: with rows A, B, C and overflow D, deleting B leaves two rows, so D moves up.
        // While collapsed, D is not shown yet and is inserted at 3, after the header, A and C.
        // While expanded, D is already in the list.
        if (historyItems.size < 3 && popularItems.isNotEmpty()) {
            val item = popularItems[0]
            historyItems.add(item)
            popularItems.remove(item)

            if (collapseItem?.expandStatus?.get() == ExpandState.COLLAPSE) {
                insert(3, item)
            }
        }

        if (popularItems.isEmpty()) {
            collapseItem?.let {
                remove(it)
                collapseItem = null
            }
        }

        if (historyItems.isEmpty()) {
            // This removes the history header, which must be at index 0, once no history remains.
            getItem(0)?.let {
                remove(it)
            }
        }
    }

    /**
     * Records the query as the newest history entry. It drops older copies of the query, makes
     * sure the history header exists and shows the new row first. Any visible row past the third
     * is pushed into the overflow.
     */
    override fun onSearchQueryChanged(searchLogic: SearchLogic, destination: Destination, query: String) {
        safelyLaunch(scope) {
            searchLogic.addHistory(trip.id, destination, query)
        }

        historyItems.firstOrNull { it.query == query }?.let { historyItems.remove(it) }
        popularItems.firstOrNull { it.query == query }?.let { popularItems.remove(it) }

        val trendingQuery = context.getString(R.string.search_history_title)
        var hasTrending = false

        // Look for the section header and drop the shown entry for the same query
        for (entry in getItems()) {
            val keyword = entry as SearchAllKeyword
            if (keyword is SearchAllKeyword.TrendingQuery) {
                // Only the history header counts here; the popular section header is also a
                // TrendingQuery but has another title.
                if (keyword.query == trendingQuery) {
                    hasTrending = true
                }
                continue
            }
            if (keyword is SearchAllKeyword.RecentQuery && keyword.query == query) {
                remove(entry)
                break
            }
        }

        if (!hasTrending) {
            prepend(SearchAllKeyword.TrendingQuery(trendingQuery))
        }

        val recentQuery = SearchAllKeyword.RecentQuery(query)
        // Index 1 is just below the header, whether it existed already or was just prepended.
        insert(1, recentQuery)
        historyItems.add(0, recentQuery)

        // Example: with header, A, B, C shown, query D gives header, D, A, B, C and historyItems
        // D, A, B, C, so C is moved to the overflow below.
        if (itemCount <= 3 || historyItems.size <= 3) return

        // Only the first three history entries stay visible; the rest go behind the expand button
        val extra = mutableListOf<SearchAllKeyword>()

        // Each moved entry goes to the head of the overflow, ahead of older ones.
        historyItems.subList(3, historyItems.size).forEach {
            extra.add(it)
            popularItems.add(0, it)
        }

        historyItems.removeAll(extra)

        if (collapseItem != null && !getItems().contains(collapseItem!!)) {
            collapseItem = SearchAllKeyword.ExpandButton(ExpandState.COLLAPSE)
            insert(4, collapseItem!!)
        }

        if (collapseItem?.expandStatus?.get() == ExpandState.COLLAPSE) {
            // While collapsed the overflow must not be shown, so the moved rows leave the list;
            // while expanded they stay where they are.
            removeAll(extra)
        }
    }

    override fun searchPlaces(
        searchLogic: SearchLogic,
        searchLocation: Location?,
        isUserLocation: Boolean?,
    ) {
        // Each load failure is passed to errorHandler and replaced by an empty list, so one
        // section can still show without the other. History comes first, which the fixed indexes
        // used elsewhere rely on.
        scope.launch(errorHandler) {
            val historyAsync = scope.async { getHistoryKeywords(searchLogic) }
            val popularAsync = scope.async { getPopularKeywords(searchLogic, destination, trip) }

            val histories = runCatching { historyAsync.await() }.onFailure { errorHandler.invoke(it) }.getOrDefault(emptyList())
            val populars = runCatching { popularAsync.await() }.onFailure { errorHandler.invoke(it) }.getOrDefault(emptyList())

            (histories + populars).also {
                replaceAll(it)
            }
        }
    }

    private suspend fun getHistoryKeywords(searchLogic: SearchLogic): List<SearchEntry> {
        val result = mutableListOf<SearchEntry>()

        // Resets both mirrors so rows from before the reload cannot survive replaceAll.
        popularItems.clear()
        historyItems.clear()

        val histories = searchLogic.getSearchHistories(trip.id, destination)

        if (histories.isNotEmpty()) {
            // Example: five histories give splitIndex 3, so three rows are shown, two go to the
            // overflow and a collapsed button is added. Three or fewer histories add no button.
            val splitIndex = histories.size.coerceAtMost(3)
            val firstHalf = histories.subList(0, splitIndex).map { h -> SearchAllKeyword.RecentQuery(h.query) }
            val secondHalf = histories.subList(splitIndex, histories.size).map { h -> SearchAllKeyword.RecentQuery(h.query) }

            historyItems.addAll(firstHalf)
            popularItems.addAll(secondHalf)

            result.add(SearchAllKeyword.TrendingQuery(context.getString(R.string.search_history_title)))
            result.addAll(firstHalf)

            if (popularItems.isNotEmpty()) {
                val collapse = SearchAllKeyword.ExpandButton(ExpandState.COLLAPSE)
                collapseItem = collapse
                result.add(collapse)
            }
        }

        return result
    }

    private suspend fun getPopularKeywords(
        searchLogic: SearchLogic,
        destination: Destination,
        trip: Trip,
    ): List<SearchEntry> {
        val tripGeotagIds = trip.geotags.map { it.id }.toMutableList()

        // The current destination goes first
        if (tripGeotagIds.contains(destination.destinationId)) {
            tripGeotagIds.remove(destination.destinationId)
            tripGeotagIds.add(0, destination.destinationId)
        }

        val location = searchLogic.getGeotags(tripGeotagIds)

        // With more than one geotag, each geotag gets a label row before its keywords; a single
        // geotag gets none.
        val isTripMode = location.size > 1

        val result = mutableListOf<SearchEntry>()

        if (location.isNotEmpty()) {
            val trendingQuery = context.getString(R.string.popular_keywords_title)

            result.add(SearchAllKeyword.TrendingQuery(query = trendingQuery))

            for (geotag: Geotag in location) {
                // A geotag without keywords is skipped along with its label, but the section
                // header is added even if every geotag is skipped.
                val popularKeywords = geotag.popularKeywords ?: continue

                if (isTripMode) {
                    result.add(SearchAllKeyword.SavedQuery(query = geotag.name))
                }

                // Example: eight keywords give five rows plus one PopularKeywords row holding the
                // other three.
                val splitIndex = popularKeywords.size.coerceAtMost(5)
                val first =
                    popularKeywords.subList(0, splitIndex).map { SearchAllKeyword.GeotagSuggestion(query = it, geotag = geotag.toNamedGeotag()) }

                val second =
                    popularKeywords.subList(splitIndex, popularKeywords.size)
                        .map { SearchAllKeyword.GeotagSuggestion(query = it, geotag = geotag.toNamedGeotag()) }

                result.addAll(first)

                if (second.isNotEmpty()) {
                    result.add(SearchAllKeyword.PopularKeywords(second))
                }
            }
        }

        return result
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a SearchAllKeyword or this cast throws. The layout id serves as the
        // view type, and since the when has no else, each new subtype needs a branch.
        val item = getItem(position) as SearchAllKeyword

        return when (item) {
            is SearchAllKeyword.RecentQuery -> R.layout.item_search_history
            is SearchAllKeyword.ExpandButton -> R.layout.item_search_expand_button
            is SearchAllKeyword.TrendingQuery -> R.layout.item_search_keyword_label
            is SearchAllKeyword.SavedQuery -> R.layout.item_search_popular_label
            is SearchAllKeyword.GeotagSuggestion -> R.layout.item_search_popular
            is SearchAllKeyword.PopularKeywords -> R.layout.item_search_popular_expand_button
        }
    }

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: SearchEntry,
    ) {
        // Binds the item and the click handler that fits its type
        binding.setVariable(58, item)

        when (item) {
            is SearchAllKeyword.ExpandButton -> binding.setVariable(31, collapseClicks)
            is SearchAllKeyword.PopularKeywords -> binding.setVariable(31, removeClicks)
            else -> binding.setVariable(31, handler)
        }
    }

    /**
     * Turns the view type from getItemViewType straight back into the layout to inflate.
     */
    override fun getLayoutRes(viewType: Int) = viewType

    companion object
}
