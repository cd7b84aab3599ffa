/*
 * Request model with optional latitude and longitude and a required integer max.
 */
package com.telretec.triple.api.model.request

class TripPlanPoiRecommendationRequest(
    val latitude: Double?,
    val longitude: Double?,
    val max: Int
)
