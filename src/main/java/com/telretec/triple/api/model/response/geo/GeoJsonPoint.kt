/*
 * Point geometry that takes latitude first but stores a longitude-first list, as GeoJSON orders
 * it.
 */
package com.telretec.triple.api.model.response.geo

class GeoJsonPoint(
    latitude: Double,
    longitude: Double
) : GeoJsonGeometry {

    /**
     * Index 0 holds longitude and index 1 latitude; GeoJsonPoint(37.5, 127.0) stores [127.0,
     * 37.5].
     */
    private val coordinates = listOf(longitude, latitude)

    val latitude: Double
        get() = coordinates[1]

    val longitude: Double
        get() = coordinates[0]

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    override val type = GEOMETRY_TYPE

    companion object {
        const val GEOMETRY_TYPE = "Point"
    }
}
