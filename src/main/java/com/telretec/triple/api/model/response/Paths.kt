package com.telretec.triple.api.model.response

import java.io.Serializable
import sl.c_2

/**
 * Either end may be null on its own; neither implies the other.
 */
class Paths(
    @c_2("directions_from")
    val directionsFrom: String?,
    @c_2("directions_to")
    val directionsTo: String?
) : Serializable
