/*
 * List row for one day's comment, carrying its day number and date and exposing the day's
 * description for binding.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItinerarySourceDay

import androidx.databinding.ObservableField

class DayCommentItem(
    val day: Int,
    val date: String,
    private val source: ItinerarySourceDay
): ItineraryListItem("dayComment") {

    val description = ObservableField(source.description)
}
