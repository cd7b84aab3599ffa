/*
 * Pairs a from/to route and a target with its candidate flight products.
 */
package com.telretec.triple.api.model.response.selfpackage

data class AirRecommendation(
    val from: String,
    val to: String,
    val target: String,
    val products: List<ProductFlight>,
)
