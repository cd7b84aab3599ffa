/*
 * Serializable geotag id and type pair; the enum constructor stores GeotagType.value.
 */
package com.telretec.triple.api.model

import java.io.Serializable

class GeotagParam(
    val id: String,
    val type: String
) : Serializable {

    constructor(id: String, type: GeotagType): this(id, type.value)
}
