/*
 * Groups several GeoJsonLineString objects into one geometry whose type reports "MultiLineString".
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonMultiLineString(val coordinates: List<GeoJsonLineString>) : GeoJsonGeometry {

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "MultiLineString"
    }
}
