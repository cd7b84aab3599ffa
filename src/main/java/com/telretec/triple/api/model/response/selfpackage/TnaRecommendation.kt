/*
 * Groups geotags, a target and TNA products for one recommendation.
 */
package com.telretec.triple.api.model.response.selfpackage

data class TnaRecommendation(
    val geotags: List<SelfPackGeotag>,
    val target: String,
    val products: List<ProductTna>
) {
    /**
     * Has no backing field, so it reads geotags on each access; null when the list is empty.
     */
    val geotag get() = geotags.firstOrNull()
}
