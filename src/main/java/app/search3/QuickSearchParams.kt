/*
 * Holds the inputs of a quick search started from a shortcut model, either a plain action search
 * or a search around a location. The two companion factories fix the search type, and the
 * value-style equals and hashCode let two requests with the same fields compare as one.
 */
package app.search3

class QuickSearchParams(
    val type: SearchType,
    val model: SearchPoiQuickSearchUiModel,
    val latitude: Double?,
    val longitude: Double?,
    val range: Int?,
) {

    companion object {

        fun createActionSearch(
            model: SearchPoiQuickSearchUiModel,
        ): QuickSearchParams {
            // An action search carries no location, so all three location fields are null.
            return QuickSearchParams(
                type = SearchType.ACTION_SEARCH,
                model = model,
                latitude = null,
                longitude = null,
                range = null,
            )
        }

        fun createAroundSearch(
            model: SearchPoiQuickSearchUiModel,
            latitude: Double?,
            longitude: Double?,
            range: Int?,
        ): QuickSearchParams {
            // Coordinates and range pass through unchecked, and each may be null.
            return QuickSearchParams(
                type = SearchType.AROUND_SEARCH,
                model = model,
                latitude = latitude,
                longitude = longitude,
                range = range,
            )
        }
    }

    override fun toString(): String {
        return "QuickSearchParams(type=$type, model=$model, latitude=$latitude, longitude=$longitude, range=$range)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickSearchParams) return false
        if (type != other.type) return false
        if (model != other.model) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (range != other.range) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + model.hashCode()
        // Null coordinates and range hash as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }
}
