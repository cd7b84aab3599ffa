package com.telretec.triple.feature.itinerary

import java.io.Serializable

/**
 * Serializable position of an item form: a day, and an index that defaults to -1.
 */
data class ItineraryItemFormTarget(
    val day: Int,
    val index: Int = -1,
) : Serializable
