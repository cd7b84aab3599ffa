/*
 * Carries a geotag's raw fields, with nullable fields where data may be absent and only
 * defaultRange and the derived name always present. Geotag exposes many of them and often replaces
 * null lists with empty ones.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionTabMenu
import com.telretec.triple.api.model.response.region.RegionTabMenuNavigation

import java.io.Serializable

data class GeotagSource(
    val names: Translatable?,
    val featuredNames: List<String>?,
    val geofence: GeoJsonGeometry?,
    val defaultRange: Int,
    val ranges: List<Int>?,
    val languages: List<String>?,
    val timeZone: String?,
    val currencies: List<String>?,
    val countryCode: String?,
    val popularKeywords: List<String>?,
    val menu: RegionTabMenu?,
    val navigationConfig: RegionTabMenuNavigation?,
    val media: RegionMedia?,
    val attractionCategories: List<Category>?,
    val restaurantCategories: List<Category>?,
    val attractionFilters: List<Filter>?,
    val restaurantFilters: List<Filter>?,
    val attractionGeotags: List<NamedGeotag>?,
    val restaurantGeotags: List<NamedGeotag>?,
    val stale: Stale?,
    val foreignEntities: List<ForeignEntity>?
): Serializable {

    /**
     * Falls back to an empty string when names is null, so callers always get a non-null String.
     */
    val name: String
        get() = names?.text ?: ""
}
