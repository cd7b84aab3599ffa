/*
 * A list row of kind "empty" that carries no data.
 */
package com.telretec.triple.feature.itinerary

class EmptyItineraryItem : ItineraryListItem("empty")
