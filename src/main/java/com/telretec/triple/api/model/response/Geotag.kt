package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionTabMenu
import com.telretec.triple.api.model.response.region.RegionTabMenuNavigation

import java.io.Serializable
import java.util.Date

/**
 * Because this is Serializable, every field type must also be serializable for Java serialization
 * to succeed.
 */
data class Geotag(
    val id: String,
    val type: String,
    val source: GeotagSource,
    val createdAt: Date?,
    val updatedAt: Date?
): Serializable {

    /**
     * Only RESTAURANT and ATTRACTION carry categories; other types or an absent list give an empty
     * list, never null.
     */
    fun getCategories(type: DocumentType): List<Category> {
        return when (type) {
            DocumentType.RESTAURANT -> source.restaurantCategories ?: listOf()
            DocumentType.ATTRACTION -> source.attractionCategories ?: listOf()
            else -> listOf()
        }
    }

    /**
     * Same type rule as getCategories.
     */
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
    fun getFullName(): String? {
        // A null featuredNames returns null without falling back to name, while an empty list
        // joins to "" and so yields name. Example: ["Jeju", "Korea"] gives "Jeju, Korea".
        return source.featuredNames?.joinToString(", ")?.let {
            it.ifBlank { name }
        }
    }

    fun getCountryCode(): String? {
        return source.countryCode
    }

    fun getDefaultRange(): Int {
        return source.defaultRange
    }

    fun getRanges(): List<Int> {
        return source.ranges ?: listOf()
    }

    fun getTimeZone(): String? {
        return source.timeZone
    }

    /**
     * Unlike getRanges, a missing list is returned as null.
     */
    fun getPopularKeywords(): List<String>? {
        return source.popularKeywords
    }

    fun getFeaturedNames(): List<String> {
        return source.featuredNames ?: listOf()
    }

    fun getGeofence(): GeoJsonGeometry? {
        return source.geofence
    }

    fun getTabMenu(): RegionTabMenu? {
        return source.menu
    }

    fun getTabMenuNavigation(): RegionTabMenuNavigation? {
        return source.navigationConfig
    }

    fun getMedia(): RegionMedia? {
        return source.media
    }

    val name: String
        get() = source.name

    fun getStale(): Stale? {
        return source.stale
    }

}
