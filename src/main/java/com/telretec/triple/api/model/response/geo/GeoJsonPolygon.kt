/*
 * Polygon made of LatLng rings: the first ring is the outer boundary and any later rings are
 * holes, both views recomputed from coordinates on each access.
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonPolygon(val coordinates: List<List<LatLng>>) : GeoJsonGeometry {

    val outerBoundary: List<LatLng>
        get() = if (coordinates.isEmpty()) emptyList() else coordinates.first()

    val innerBoundaries: List<List<LatLng>>
        get() {
            // Three rings give a subList view of rings 1 and 2; zero or one ring gives empty.
            return if (coordinates.size <= 1) emptyList()
            else {
                coordinates.subList(1, coordinates.size)
            }
        }

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "Polygon"
    }
}
