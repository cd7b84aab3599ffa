/*
 * Pairs a note with a HasReview-wrapped POI or subtype and an integer position.
 */
package com.telretec.triple.api.model.response

data class PoiPilotAd(
    val note: PoiPilotAdNote,

    val poi: HasReview<out POI>,

    val position: Int
)
