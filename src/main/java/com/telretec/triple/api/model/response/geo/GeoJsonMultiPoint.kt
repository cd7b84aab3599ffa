/*
 * Collects GeoJsonPoint objects into a single geometry whose type reports "MultiPoint".
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonMultiPoint(val coordinates: List<GeoJsonPoint>) : GeoJsonGeometry {

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "MultiPoint"
    }
}
