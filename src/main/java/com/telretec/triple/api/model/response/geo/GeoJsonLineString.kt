/*
 * Line geometry built from ordered LatLng coordinates, whose type always reports "LineString".
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonLineString(val coordinates: List<LatLng>) : GeoJsonGeometry {

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "LineString"
    }
}
