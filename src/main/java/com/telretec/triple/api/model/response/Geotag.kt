/*
 * Wraps a GeotagSource with an id, type and optional timestamps, and exposes the source's fields
 * through getters that read it on every access. Most list getters turn a null source list into an
 * empty one, while scalar and object fields pass nulls through. The three per-type getters pick
 * restaurant or attraction data from the source by DocumentType.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionTabMenu
import com.telretec.triple.api.model.response.region.RegionTabMenuNavigation

import java.io.Serializable
import java.util.Date

data class Geotag(
    val id: String,
    val type: String,
    val source: GeotagSource,
    val createdAt: Date?,
    val updatedAt: Date?
): Serializable {

    /**
     * Only RESTAURANT and ATTRACTION have source lists; any other DocumentType, or a null list,
     * gives an empty list. The two getters below follow the same rule.
     */
    fun getCategories(type: DocumentType): List<Category> {
        return when (type) {
            DocumentType.RESTAURANT -> source.restaurantCategories ?: listOf()
            DocumentType.ATTRACTION -> source.attractionCategories ?: listOf()
            else -> listOf()
        }
    }

    fun getFilters(type: DocumentType): List<Filter> {
        return when (type) {
            DocumentType.RESTAURANT -> source.restaurantFilters ?: listOf()
            DocumentType.ATTRACTION -> source.attractionFilters ?: listOf()
            else -> listOf()
        }
    }

    fun getGeotags(type: DocumentType): List<NamedGeotag> {
        return when (type) {
            DocumentType.RESTAURANT -> source.restaurantGeotags ?: listOf()
            DocumentType.ATTRACTION -> source.attractionGeotags ?: listOf()
            else -> listOf()
        }
    }

    // Joined featured names, or the plain name when they join to a blank string.
    val fullName: String? get() {
        // This is null when featuredNames is null; an empty list joins to a blank string and so
        // falls back to name. For example, ["Seoul", "Korea"] gives "Seoul, Korea".
        return source.featuredNames?.joinToString(", ")?.let {
            it.ifBlank { name }
        }
    }

    val countryCode: String? get() {
        return source.countryCode
    }

    val defaultRange: Int get() {
        return source.defaultRange
    }

    val ranges: List<Int> get() {
        return source.ranges ?: listOf()
    }

    val timeZone: String? get() {
        return source.timeZone
    }

    /**
     * Unlike the list getters around it, this keeps the source's null instead of returning an
     * empty list.
     */
    val popularKeywords: List<String>? get() {
        return source.popularKeywords
    }

    val featuredNames: List<String> get() {
        return source.featuredNames ?: listOf()
    }

    val geofence: GeoJsonGeometry? get() {
        return source.geofence
    }

    val tabMenu: RegionTabMenu? get() {
        return source.menu
    }

    val tabMenuNavigation: RegionTabMenuNavigation? get() {
        return source.navigationConfig
    }

    val media: RegionMedia? get() {
        return source.media
    }

    val name: String
        get() = source.name

    val stale: Stale? get() {
        return source.stale
    }

}
