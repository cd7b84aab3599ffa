/*
 * Immutable flight product holding its schedules, an integer amount, a target and tags.
 */
package com.telretec.triple.api.model.response.selfpackage

data class ProductFlight(
    val id: String,
    val schedules: List<FlightSchedule>,
    val amount: Int,
    val target: String,
    val tags: List<String>,
)
