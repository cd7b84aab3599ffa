/*
 * Adapts a region with coordinates to WeatherSpot, mapping spotCode to id and spotName to name.
 */
package com.telretec.triple.api.model.response

data class RegionSpot(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
) : WeatherSpot {

    override val spotCode: String get() {
        return id
    }

    override val spotName: String get() {
        return name
    }
}
