/*
 * Serializable bundle of an item form, its itinerary id and an optional event type.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItineraryId
import java.io.Serializable

data class ItineraryItemFormInput(
    val content: ItineraryItemForm,
    val itineraryId: ItineraryId,
    val itemEventType: String = "",
) : Serializable
