/*
 * Serializable holder for the named geotags of an itinerary status entry.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ItineraryStatusSource(
    val geotags: List<NamedGeotag>,
) : Serializable
