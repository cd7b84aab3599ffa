/*
 * Receives a possibly null day item review for an item at a given index.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItineraryDayItemReview

interface ReviewListener {

    val index: Int

    fun setReview(review: ItineraryDayItemReview?)
}
