/*
 * Carries the hotel products recommended for a target, along with its list of geotags.
 */
package com.telretec.triple.api.model.response.selfpackage

data class HotelRecommendation (
    val geotags: List<SelfPackGeotag>,
    val target: String,
    val products: List<ProductHotel>,
) {
    /**
     * Null when geotags is empty; otherwise the first entry, with any later ones ignored.
     */
    val geotag: SelfPackGeotag?
        get() = geotags.firstOrNull()
}
