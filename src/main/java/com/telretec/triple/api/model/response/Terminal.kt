/*
 * A terminal identified by id, whose region and geofence default to null when omitted in Kotlin
 * construction.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Terminal(
    val id: String,
    val regionId: String? = null,
    val geofence: Geofence? = null
) : Serializable
