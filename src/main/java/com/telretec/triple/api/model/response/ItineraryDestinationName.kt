/*
 * Pairs a destination id with its translatable names; unlike the day item models, it is not
 * Serializable.
 */
package com.telretec.triple.api.model.response

data class ItineraryDestinationName(
    val id: String,
    val names: Translatable
)
