/*
 * Names the forecast provider, null when Gson meets an unrecognized name, beside its link.
 */
package com.telretec.triple.api.model.response

data class WeatherSource(
    val name: WeatherSourceType?,
    val link: String
)
