/*
 * Serializable airport summary with code, full and short names, and city name.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class SimpleAirport(
    val code: String,
    val name: String,
    val shortName: String,
    val cityName: String
) : Serializable
