/*
 * Holds one day's hotel, air and tna recommendation lists under a formatted title and an optional
 * type.
 */
package com.telretec.triple.api.model.response.selfpackage

data class RecommendationData(
    val day: Int,
    val type: RecommendationType?,
    val title: FormattedText,
    val hotels: List<HotelRecommendation>?,
    val airs: List<AirRecommendation>?,
    val tnas: List<TnaRecommendation>?,
) {
    /**
     * True when every list is null or empty; day, type and title are ignored.
     */
    fun isEmpty(): Boolean {
        return airs.isNullOrEmpty() && hotels.isNullOrEmpty() && tnas.isNullOrEmpty()
    }
}
