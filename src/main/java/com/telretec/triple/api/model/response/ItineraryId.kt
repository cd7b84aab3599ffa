/*
 * Wraps an itinerary id String in an inline value class, so the compiler keeps it distinct from
 * plain strings.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import kotlin.jvm.JvmInline

@JvmInline
value class ItineraryId(val id: String): Serializable
