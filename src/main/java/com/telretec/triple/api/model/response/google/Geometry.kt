/*
 * Holds a parsed location, which is null when the response omits it.
 */
package com.telretec.triple.api.model.response.google

import java.io.Serializable

data class Geometry(val location: Location?) : Serializable
