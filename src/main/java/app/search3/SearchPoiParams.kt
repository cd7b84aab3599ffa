/*
 * Describes one POI search request: recent history, a submitted search, an automatic search on the
 * typed text, or a search around a point. Each companion factory sets the type and only the fields
 * that kind uses, leaving the rest at their defaults. Equality covers all five fields, so requests
 * compare by value.
 */
package app.search3

class SearchPoiParams(
    val type: SearchType,
    val query: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val range: Int? = null,
) {

    companion object {

        fun createHistory(): SearchPoiParams {
            // History needs no query or location, so every field except type keeps its default.
            return SearchPoiParams(
                type = SearchType.HISTORY,
            )
        }

        fun createActionSearch(
            query: String,
        ): SearchPoiParams {
            return SearchPoiParams(
                type = SearchType.ACTION_SEARCH,
                query = query,
            )
        }

        fun createAutoSearch(
            query: String,
        ): SearchPoiParams {
            // This differs from createActionSearch only in type, so the same query yields two
            // unequal requests.
            return SearchPoiParams(
                type = SearchType.AUTO_SEARCH,
                query = query,
            )
        }

        fun createAroundSearch(
            query: String,
            latitude: Double?,
            longitude: Double?,
            range: Int?,
        ): SearchPoiParams {
            // Unlike the quick-search variant, this one carries the query text alongside the
            // location.
            return SearchPoiParams(
                type = SearchType.AROUND_SEARCH,
                query = query,
                latitude = latitude,
                longitude = longitude,
                range = range,
            )
        }
    }

    override fun toString(): String {
        return "SearchPoiParams(type=$type, query=$query, latitude=$latitude, longitude=$longitude, range=$range)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPoiParams) return false
        if (type != other.type) return false
        if (query != other.query) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (range != other.range) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + query.hashCode()
        // Example: two around-search requests that differ only in range, 500 versus null, hash
        // differently because range adds 500 in one and 0 in the other.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }
}
