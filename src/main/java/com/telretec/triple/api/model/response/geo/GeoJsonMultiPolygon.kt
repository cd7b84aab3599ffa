/*
 * Groups GeoJsonPolygon objects into one geometry typed "MultiPolygon"; polygons is a read-only
 * alias returning the same coordinates list.
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonMultiPolygon(val coordinates: List<GeoJsonPolygon>) : GeoJsonGeometry {

    val polygons: List<GeoJsonPolygon>
        get() = coordinates

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "MultiPolygon"
    }
}
