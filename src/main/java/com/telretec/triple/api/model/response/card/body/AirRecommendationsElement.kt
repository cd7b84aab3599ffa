/*
 * Carries air recommendation contents and an optional air layout style as an Element subclass;
 * Value is Serializable.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.air.AirRecommendation

data class AirRecommendationsElement(
    val value: Value,
    val style: AirsLayoutStyle?

) : Element() {

    data class Value(
        val contents: List<AirRecommendation>
    ) : java.io.Serializable
}
