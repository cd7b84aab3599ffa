/*
 * Carries a day item's memo text with optional images; the id is nullable, so a memo may come
 * without one.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable

data class ItineraryDayItemMemo(
    val id: String?,
    val message: String,
    val images: List<Media>?
): Serializable
