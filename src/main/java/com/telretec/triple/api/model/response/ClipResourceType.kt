/*
 * Lists the resource kinds a clip can reference, with NONE as the fallback for unrecognized names.
 */
package com.telretec.triple.api.model.response

enum class ClipResourceType {
    NONE,
    ATTRACTION,
    RESTAURANT,
    HOTEL,
    ITINERARY,
    TNA,
    ARTICLE;


    companion object {

        fun from(name: String?): ClipResourceType {
            // Matching ignores case, so "Hotel" maps to HOTEL, while a null name or an unlisted
            // string such as "museum" returns NONE.
            return when (name?.lowercase()) {
                "tna" -> TNA
                "hotel" -> HOTEL
                "article" -> ARTICLE
                "attraction" -> ATTRACTION
                "itinerary" -> ITINERARY
                "restaurant" -> RESTAURANT
                else -> NONE
            }
        }
    }
}
