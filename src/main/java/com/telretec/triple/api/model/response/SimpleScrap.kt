/*
 * Serializable record that refers to one content item by its type and id, with geotags and an
 * optional point location.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import java.io.Serializable

data class SimpleScrap(
    val id: String,
    val geotags: List<NamedGeotag>,
    val contentType: ResourceType,
    val contentId: String,
    val geolocation: GeoJsonPoint?
) : Serializable
