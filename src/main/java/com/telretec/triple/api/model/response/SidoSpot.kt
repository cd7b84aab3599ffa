/*
 * Pairs a geocode with a display name for one area entry.
 */
package com.telretec.triple.api.model.response

data class SidoSpot(
    val geocode: String,
    val name: String
)
