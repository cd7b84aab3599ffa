/*
 * Serializable latitude and longitude pair of Doubles, each nullable, defaulting null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Geolocation(
    val latitude: Double? = null,
    val longitude: Double? = null
) : Serializable
