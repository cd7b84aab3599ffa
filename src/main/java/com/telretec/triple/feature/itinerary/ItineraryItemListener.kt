/*
 * Callbacks from the itinerary list rows to whatever owns the list. Review and memo clicks
 * identify the entry by day and index and pass the current review or memo, which may be null; that
 * nullable value matches what the ItineraryItemForm factories accept.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItineraryDayItemMemo
import com.telretec.triple.api.model.response.ItineraryDayItemReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.image.Media

interface ItineraryItemListener {
    fun onItemClick(model: ItineraryOptionViewModel)
    fun onItemLongClick(model: ItineraryOptionViewModel)
    fun onItemCheckChanged(day: Int, checked: Boolean, model: ItineraryOptionViewModel)
    fun onButtonLongClick(model: ItineraryListItem2.FeaturedImageModel)
    fun onDayButtonClick(day: Int, model: DayButton)
    fun onDayCheckChanged(day: Int, checked: Boolean, model: ItineraryOptionViewModel)
    fun onTitleEditClick(model: TitleItem)
    fun onCommentClick(model: CommentItem)
    fun onDayCommentClick(day: Int, model: DayCommentItem)
    /**
     * Points of interest, products and plain names each have their own review callback, all
     * carrying the same day, index and nullable review.
     */
    fun onPoiReviewClick(day: Int, index: Int, poi: POI, review: ItineraryDayItemReview?)
    fun onProductReviewClick(day: Int, index: Int, product: Product, review: ItineraryDayItemReview?)
    fun onMemoClick(day: Int, index: Int, memo: ItineraryDayItemMemo?)
    fun onNamedReviewClick(day: Int, index: Int, name: String, review: ItineraryDayItemReview?)
    fun onMediaClick(item: Media, items: List<Media>)
    fun onClose()
    fun onStartClick(model: ItineraryListItem2.FeaturedImageModel)
    fun onSubmitClick(model: ItineraryListItem2.FeaturedImageModel)
    fun onAddClick()
}
