/*
 * Tests whether a point lies inside polygon GeoJSON geometry and computes the bounding box of
 * supported geometries. containsPoint dispatches on the geometry type. A polygon is checked ring
 * by ring through PolyUtil.containsLocation after its model LatLng list is converted to Maps
 * LatLng. A multipolygon sends each member polygon back through containsPoint. boundsOf gathers
 * the coordinates for each type and feeds them to a LatLngBounds builder.
 */
package com.telretec.triple.util

import com.google.android.gms.maps.model.LatLngBounds
import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.geo.GeoJsonLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPoint
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPolygon
import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import com.telretec.triple.api.model.response.geo.LatLng
import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.model.LatLng as MapsLatLng

object GeoContainment {

    fun containsPoint(
        latitude: Double,
        longitude: Double,
        geometry: GeoJsonGeometry?,
        geodesic: Boolean,
    ): Boolean {
        // Only polygon types can contain a point; points, lines, null and any other geometry
        // return false.
        return when (geometry) {
            is GeoJsonPolygon -> isInsidePolygon(latitude, longitude, geometry, geodesic)
            is GeoJsonMultiPolygon -> isInsideMultiPolygon(latitude, longitude, geometry, geodesic)
            else -> false
        }
    }

    fun boundsOf(geometry: GeoJsonGeometry?): LatLngBounds? {
        // Inner boundaries are never collected, so for polygons and multipolygons only the outer
        // rings shape the box.
        val coordinates =  when (geometry) {
            is GeoJsonPoint -> listOf(geometry.latLng)
            is GeoJsonLineString -> geometry.coordinates
            is GeoJsonMultiLineString -> geometry.coordinates.map { it.coordinates }.flatten()
            is GeoJsonMultiPoint -> geometry.coordinates.map { it.latLng }
            is GeoJsonPolygon -> geometry.outerBoundary
            is GeoJsonMultiPolygon -> geometry.polygons.map { it.outerBoundary }.flatten()
            else -> emptyList()
        }
        // LatLngBounds.Builder.build() throws when nothing was included, so an empty coordinate
        // list returns null first.
        if (coordinates.isEmpty()) return null

        return LatLngBounds
            .Builder()
            .apply {
                coordinates.forEach {
                    include(MapsLatLng(it.latitude, it.longitude))
                }
            }
            .build()
    }

    private fun isInsidePolygon(
        latitude: Double,
        longitude: Double,
        polygon: GeoJsonPolygon,
        geodesic: Boolean,
    ): Boolean {
        val isInsideOuterBoundary = polygon.outerBoundary.let { outerBoundary ->
            isInsideRing(latitude, longitude, outerBoundary, geodesic)
        }

        // The point must be inside the outer ring and outside every inner ring, so a point in a
        // hole counts as outside; with no inner rings, all() is true.
        return if (isInsideOuterBoundary) {
            val isOutsideInnerBoundary = polygon.innerBoundaries.all { innerBoundary ->
                !isInsideRing(latitude, longitude, innerBoundary, geodesic)
            }
            isOutsideInnerBoundary
        } else {
            false
        }
    }

    private fun isInsideMultiPolygon(
        latitude: Double,
        longitude: Double,
        multiPolygon: GeoJsonMultiPolygon,
        geodesic: Boolean,
    ): Boolean {
        // any() stops at the first member polygon that contains the point; each one goes through
        // containsPoint and from there to isInsidePolygon.
        return multiPolygon.polygons.any {  polygon ->
            containsPoint(latitude, longitude, polygon, geodesic)
        }
    }

    private fun isInsideRing(
        latitude: Double,
        longitude: Double,
        coordinates: List<LatLng>,
        geodesic: Boolean
    ): Boolean {
        // When geodesic is true, ring edges are great-circle segments; when it is false, they are
        // rhumb lines.
        return PolyUtil.containsLocation(
            latitude,
            longitude,
            coordinates.toMapsLatLngs(),
            geodesic
        )
    }

    /**
     * The conversion runs on every ring test, so each check builds a new list for each ring.
     */
    private fun List<LatLng>.toMapsLatLngs(): List<MapsLatLng> {
        return map { coordinate -> MapsLatLng(coordinate.latitude, coordinate.longitude) }
    }
}
