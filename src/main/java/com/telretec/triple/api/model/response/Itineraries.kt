/*
 * Gson wrapper that maps the JSON key itineraries to a list of feed itineraries.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

data class Itineraries(@SerializedName("itineraries") val itineraries: List<ContentFeedItinerary>)
