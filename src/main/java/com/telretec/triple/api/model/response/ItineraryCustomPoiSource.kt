/*
 * Serializable custom point source holding optional translatable names and an optional GeoJSON
 * point.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import java.io.Serializable

data class ItineraryCustomPoiSource(
        val names: Translatable?,
        val geolocation: GeoJsonPoint?
) : Serializable
