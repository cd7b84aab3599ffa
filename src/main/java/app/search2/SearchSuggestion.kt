/*
 * Models the suggestion rows of a search as SearchEntry subtypes. Each query is either user text
 * or a fixed label.
 */
package app.search2

import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.NamedGeotag

sealed class SearchSuggestion(query: String) : SearchEntry(query) {
    class ExpandButton(historiesStatus: ExpandState) : SearchSuggestion(query = "expandButton") {
        /**
         * Held in an ObservableField so that a bound view updates when the state is changed in
         * place.
         */
        val expandStatus = ObservableField(historiesStatus)
    }

    class RecentQuery(query: String) : SearchSuggestion(query)

    class TrendingQuery(query: String) : SearchSuggestion(query)

    class GeotagSuggestion(query: String, val geotag: NamedGeotag) : SearchSuggestion(query)

    class PopularKeywords(val keywords: List<GeotagSuggestion>) : SearchSuggestion("popularExpandButton")

    class SavedQuery(query: String) : SearchSuggestion(query)
}
