/*
 * Builds typeahead results for a trip by running two lookups concurrently inside one
 * coroutineScope: shortcuts derived from the trip's geotags, and typeahead documents from
 * SearchLogic mapped through the caller's documentMapper. Shortcuts are produced only for
 * SearchType.ALL. The lateinit collaborators are field-injected and must be set before typeahead
 * runs, or Kotlin throws on first access.
 */
package app.logic

import app.spot.SearchType
import app.ui.search.SearchListItem
import app.ui.search.ShortcutBuilder
import app.ui.search.TypeaheadItem
import app.logging.Logger
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Typeahead
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import javax.inject.Inject

class TypeaheadLogic {
    @Inject lateinit var searchLogic: SearchLogic
    @Inject lateinit var tripLogic: TripLogic
    @Inject lateinit var geotagLogic: GeotagLogic

    /**
     * Fetches the trip, loads its geotags by id, and concatenates each geotag's shortcut results
     * in geotag order; two geotags yielding 2 and 3 results give a list of 5.
     */
    private suspend fun getShortcuts(tripId: String, query: String) =
        tripLogic.getTrip(tripId).geotags
            .map { it.id }
            .let { geotagLogic.getGeotags(it) }
            .fold(mutableListOf<SearchListItem>()) { shortcuts, geotag ->
                shortcuts.addAll(ShortcutBuilder.buildSearchResults(geotag, query))
                shortcuts
            }

    suspend fun typeahead(
        tripId: String,
        preferredGeotag: NamedGeotag?,
        query: String,
        type: SearchType,
        preferredType: DocumentType,
        documentMapper: (Typeahead) -> TypeaheadItem
    ): List<SearchListItem> = coroutineScope {
        // Failures of either lookup are logged and yield an empty list
        val deferredShortcuts = async {
            if (type != SearchType.ALL) {
                return@async listOf<SearchListItem>()
            }

            try {
                getShortcuts(tripId, query)
            } catch (e: Throwable) {
                Logger.logError(e)

                listOf()
            }
        }

        val deferredData = async {
            try {
                searchLogic.searchTypeaheads(tripId, preferredGeotag, query, type, preferredType).map(documentMapper)
            } catch (e: Throwable) {
                Logger.logError(e)

                listOf()
            }
        }

        // Shortcuts come before the mapped search results in the returned list.
        deferredShortcuts.await() + deferredData.await()
    }
}
