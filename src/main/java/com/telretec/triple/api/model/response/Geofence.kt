/*
 * Serializable Geolocation and Int radius pair; both default to null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Geofence(
    val location: Geolocation? = null,
    val radius: Int? = null
) : Serializable
