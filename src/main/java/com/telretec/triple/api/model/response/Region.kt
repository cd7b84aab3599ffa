/*
 * Pairs an id and optional category with a GeotagSource, and most getters simply read fields from
 * that source.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.region.RegionCategory

import java.io.Serializable

data class Region(

    val id: String,

    val source: GeotagSource,

    val regionCategory: RegionCategory?
) : Serializable {

    val countryCode: String?
        get() = source.countryCode

    val fullName: String
        get() {
            // A null list becomes empty; names like [Seoul, Korea] give "Seoul, Korea", while no
            // names fall back to name.
            val names = source.featuredNames.orEmpty().joinToString(", ")
            if (names.isBlank()) {
                return name
            }
            return names
        }

    val geoJson: GeoJsonGeometry?
        get() = source.geofence

    val media: RegionMedia?
        get() = source.media

    val name: String
        get() = source.name

    val stale: Stale?
        get() = source.stale

    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it starts null and only this
     * class can set it.
     */
    var state: RegionState? = null
        private set
}
