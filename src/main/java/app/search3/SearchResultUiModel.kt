/*
 * Wraps one batch of search results with the search type that produced them and, optionally, the
 * query. Equality compares the item lists element by element along with the search type.
 */
package app.search3

import app.spot.ListItem

class SearchResultUiModel(
    val items: List<ListItem>,
    val searchType: SearchType,
    /** The query these results answer; result rows highlight it in their titles. */
    val query: String? = null,
) {

    companion object {

        /**
         * Results built through create leave query at its null default.
         */
        fun create(
            type: SearchType,
            items: List<ListItem>,
        ): SearchResultUiModel {
            return SearchResultUiModel(
                items = items,
                searchType = type,
            )
        }
    }

    override fun toString(): String {
        return "SearchResultUiModel(items=$items, searchType=$searchType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultUiModel) return false
        if (items != other.items) return false
        if (searchType != other.searchType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + searchType.hashCode()
        return result
    }
}
