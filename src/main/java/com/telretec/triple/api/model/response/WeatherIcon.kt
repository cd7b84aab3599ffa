/*
 * Wraps a weather icon's url string in its own response type.
 */
package com.telretec.triple.api.model.response

data class WeatherIcon(
    val url: String
)
