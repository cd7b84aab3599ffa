/*
 * Wraps the list of destination names, each pairing an id with translatable names, given for
 * itinerary regions.
 */
package com.telretec.triple.api.model.response

data class ItineraryRegions(
    val regions: List<ItineraryDestinationName>
)
