/*
 * Bundles trip id, spot code, source and timezone, all required strings.
 */
package com.telretec.triple.api.model.request

data class WeatherRequest(
    val tripId: String,
    val spotCode: String,
    val source: String,
    val timezone: String
)
