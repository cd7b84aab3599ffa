/*
 * A titled group of reviewed POIs with optional info and type.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class TripPlanPoiRecommendation(
        val title: String,
        val info: String?,
        val pois: List<HasReview<POI>>,
        val type: String?,
        ): Serializable {

    companion object {
        /**
         * A value that type may hold.
         */
        const val GLOBAL_POPULAR = "GLOBAL_POPULAR"
    }

}
