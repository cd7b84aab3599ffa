/*
 * Shared blank itinerary source: empty title, nulls, month zero, no days.
 */
@file:JvmName("ItinerarySourceKt")

package com.telretec.triple.api.model.response

val emptyItinerarySource = ItinerarySource("", null, null, null, null, null, 0, null, arrayListOf())
