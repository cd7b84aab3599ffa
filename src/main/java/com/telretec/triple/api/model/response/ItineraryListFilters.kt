/*
 * Carries tag filters for itinerary lists; since it is a plain class, equality is by identity
 * rather than by field.
 */
package com.telretec.triple.api.model.response

class ItineraryListFilters(
    val tags: Tags
)
