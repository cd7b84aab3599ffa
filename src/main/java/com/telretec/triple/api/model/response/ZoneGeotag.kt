/*
 * Pairs a zone's Geotag with its region Geotags. Filters, categories, named geotags and the zone
 * attributes all come straight from the zone geotag. Region ids turn into names through a lookup
 * table built when the object is created.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionTabMenu
import com.telretec.triple.api.model.response.region.RegionTabMenuNavigation
import java.io.Serializable

data class ZoneGeotag(
    val geotag: Geotag,
    val regions: List<Geotag>,
) : Serializable {

    /**
     * Filled once at construction. If two regions share an id, associate keeps the later name.
     * Because it is declared in the body, it is left out of equals, hashCode and toString.
     */
    private val regionNames: Map<String, String> = regions.associate { it.id to it.name }

    /**
     * Gives null for a null id or for any id not found among regions.
     */
    fun getRegionName(regionId: String?): String? {
        return regionNames[regionId]
    }

    fun getFilters(type: DocumentType): List<Filter> {
        return geotag.getFilters(type)
    }

    fun getCategories(type: DocumentType): List<Category> {
        return geotag.getCategories(type)
    }

    fun getGeotags(type: DocumentType): List<NamedGeotag> {
        return geotag.getGeotags(type)
    }

    val id: String
        get() = geotag.id

    val name: String
        get() = geotag.name

    val fullName: String?
        get() = geotag.fullName

    val tabMenu: RegionTabMenu?
        get() = geotag.tabMenu

    val geofence: GeoJsonGeometry?
        get() = geotag.geofence

    val featuredNames: List<String>
        get() = geotag.featuredNames

    val defaultRange: Int
        get() = geotag.defaultRange

    val ranges: List<Int>
        get() = geotag.ranges

    val media: RegionMedia?
        get() = geotag.media

    val stale: Stale?
        get() = geotag.stale

    val popularKeywords: List<String>?
        get() = geotag.popularKeywords

    val countryCode: String?
        get() = geotag.countryCode

    val tabMenuNavigation: RegionTabMenuNavigation?
        get() = geotag.tabMenuNavigation

    val timeZone: String?
        get() = geotag.timeZone
}
