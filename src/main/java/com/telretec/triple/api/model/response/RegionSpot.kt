package com.telretec.triple.api.model.response

/**
 * Exposes id as the weather spot code and name as its name.
 */
data class RegionSpot(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
) : WeatherSpot {

    override fun getSpotCode(): String {
        return id
    }

    override fun getSpotName(): String {
        return name
    }
}
