/*
 * Serializable lodging entry with an id, a LodgingType and a POI wrapped in HasReview.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Lodging(
    val id: String,
    val type: LodgingType,
    val poi: HasReview<POI>,
) : Serializable
