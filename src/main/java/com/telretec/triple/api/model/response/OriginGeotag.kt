/*
 * Holds a serializable geotag record whose revision field is itself a Geotag, with nullable
 * creation and update dates.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

data class OriginGeotag(
    val id: String,
    val type: String,
    val revision: Geotag,
    val createdAt: Date?,
    val updatedAt: Date?,
) : Serializable
