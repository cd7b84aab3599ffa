/*
 * Callbacks for user actions on the itinerary publishing screen, plus one call reporting a
 * finished publish. Most take no arguments; the rest carry a checkbox state, a selected image
 * count, a flag for whether the itinerary tag selection was shown, or the published itinerary with
 * its source.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItinerarySource
import com.telretec.triple.api.model.response.PublishedItinerary

interface ItineraryActionListener {
    fun onTitleClick()
    fun onCommentClick()
    fun onDayButtonClick()
    fun onDayCommentClick()
    fun onPoiReviewClick()
    fun onProductReviewClick()
    fun onMemoClick()
    fun onMediaClick()
    fun onAddImageClick()
    fun onRemoveImageClick()
    fun onCompanionTagClick()
    fun onCompanionTagChecked(checked: Boolean)
    fun onPreferenceTagClick()
    fun onGuideClick()
    fun onHelpClick()
    fun onPreviewClick()
    fun onSubmitClick(shownSelectItineraryTag: Boolean)
    fun onSaveDraftClick()
    fun trackPublished(itinerary: PublishedItinerary, source: ItinerarySource)
    fun onCloseClick()
    fun onBackClick()
    fun onCancelClick()
    fun onContinueEditingClick()
    fun onImagesSelected(count: Int)
    fun onDeleteClick()
    fun onEditClick()
    fun onShareClick()
    fun onMapClick()
    fun onSelectAllClick()
    fun onDeselectAllClick()
    fun onSelectTagClick()
    fun onSelectDayClick()
    fun onPreferenceTagChecked(checked: Boolean)
    fun onConfirmClick()
}
