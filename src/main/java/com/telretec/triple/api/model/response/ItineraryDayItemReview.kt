/*
 * Holds a day item review in which comment, rating and images are all nullable, so any of them may
 * be absent.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable

data class ItineraryDayItemReview(
    val comment: String?,
    val rating: Float?,
    val images: List<Media>?
): Serializable
