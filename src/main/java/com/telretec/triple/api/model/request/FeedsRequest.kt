/*
 * Feed query for one trip, with an optional timezone, coordinates and paging cursor.
 */
package com.telretec.triple.api.model.request

data class FeedsRequest(
        val tripId: String,
        val tz: String?,
        val lat: Double?,
        val lng: Double?,
        val cursor: String?,
        val size: Int
)
