/*
 * Lists the available spots, with `regionSpots` read from the JSON key `weatherSpots`;
 * `defaultSpotCode`, `source` and either spot list may be null.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

data class WeatherSpots(
    @SerializedName("kmaSpots")
    val kmaSpots: KmaSpots?,
    @SerializedName("weatherSpots")
    val regionSpots: List<RegionSpot>?,
    val defaultSpotCode: String?,
    val timezone: String,
    val source: WeatherSourceType?
)
