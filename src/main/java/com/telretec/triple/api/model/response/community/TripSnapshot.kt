/*
 * Captures one trip: its id, start and end dates, a nullable status and its named geotags.
 */
package com.telretec.triple.api.model.response.community

import com.telretec.triple.api.model.response.NamedGeotag
import java.io.Serializable
import java.time.LocalDate

/**
 * The LocalDate fields hold calendar dates with no time of day or zone.
 */
data class TripSnapshot(
        val tripId: String,
        val tripStartDate: LocalDate,
        val tripEndDate: LocalDate,
        val tripStatus: PostTripStatus?,
        val geotags: List<NamedGeotag>
) : Serializable
