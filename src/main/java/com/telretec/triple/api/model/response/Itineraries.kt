package com.telretec.triple.api.model.response

import sl.c_2

/**
 * No default value, so a list must always be supplied when constructing it.
 */
data class Itineraries(@c_2("itineraries") val itineraries: List<ContentFeedItinerary>)
