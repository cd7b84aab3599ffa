/*
 * Collects filter and paging values for a scrap list query. The companion factories build a new
 * instance and run an init block on it. Every property has a private setter, so callers change
 * values only through the named methods inside that block. Location has two modes: locationOfUser
 * stores coordinates and clears the selected-location flag, while locationOnMap also sets that
 * flag to true and stores a range.
 */
package com.telretec.triple.api.model.query

class ScrapListParameter(
    val types: List<String>
) {

    var tripId: String? = null
        private set

    var regionId: String? = null
        private set

    var zoneId: String? = null
        private set

    var latitude: Double? = null
        private set

    var longitude: Double? = null
        private set

    /**
     * The property is private, so callers read it through the isSelectedLocation() function below.
     */
    private var isSelectedLocation: Boolean? = null
    fun isSelectedLocation() = isSelectedLocation

    var range: Int? = null
        private set

    var page: Int? = null
        private set

    var pageSize: Int? = null
        private set

    fun tripId(tripId: String) {
        this.tripId = tripId
    }

    fun region(regionId: String?) {
        this.regionId = regionId
    }

    fun zone(zoneId: String?) {
        this.zoneId = zoneId
    }

    /**
     * If either coordinate is null, the method returns early and leaves any stored location
     * unchanged.
     */
    fun locationOfUser(latitude: Double?, longitude: Double?) {
        if (latitude == null || longitude == null) {
            return
        }
        this.latitude = latitude
        this.longitude = longitude
        this.isSelectedLocation = null
    }

    fun locationOnMap(latitude: Double?, longitude: Double?, range: Int?) {
        if (latitude == null || longitude == null) {
            return
        }
        this.latitude = latitude
        this.longitude = longitude
        this.isSelectedLocation = true
        this.range = range
    }

    fun page(page: Int) {
        this.page = page
    }

    fun pageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    companion object {

        fun of(listType: ScrapListType, init: ScrapListParameter.() -> Unit = {}): ScrapListParameter {
            // Stores the enum name as it is, so HOTEL becomes "HOTEL" rather than the lowercase
            // value "hotel".
            return of(listOf(listType.name), init)
        }

        fun ofListTypes(listTypes: List<ScrapListType>, init: ScrapListParameter.() -> Unit = {}): ScrapListParameter {
            return of(listTypes.map { it.name }, init)
        }

        fun of(types: List<String>, init: ScrapListParameter.() -> Unit = {}): ScrapListParameter {
            return ScrapListParameter(types).apply(init)
        }
    }
}
