/*
 * Bundles the hourly and daily `Weather` lists with the source and geocode, any of which may be
 * null.
 */
package com.telretec.triple.api.model.response

data class Weathers(
    val hourly: List<Weather>?,
    val daily: List<Weather>?,
    val source: WeatherSource?,
    val geocode: String?
)
