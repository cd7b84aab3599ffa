/*
 * Holds an itinerary source as one serializable value: a title, optional description, tags and
 * images, a month number, and its list of days.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media
import java.io.Serializable

data class ItinerarySource(
        val title: String,
        val description: String?,
        val tripStartDate: String? = null,
        val geotags: List<NamedGeotag>?,
        val companionTagIds: List<String>?,
        val preferenceTagIds: List<String>?,
        val month: Int,
        val images: List<Media>?,
        val days: List<ItinerarySourceDay>
): Serializable
