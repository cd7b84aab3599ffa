/*
 * Serializable flight recommendation holding an airline logo, schedule summary and reference,
 * total price, itinerary type and target.
 */
package com.telretec.triple.api.model.response.air

data class AirRecommendation(
    val airlineLogoUrl: String,

    val scheduleSummary: String,

    val scheduleReference: String,

    val totalPrice: Int,

    val itineraryType: String,

    val target: String,
) : java.io.Serializable
