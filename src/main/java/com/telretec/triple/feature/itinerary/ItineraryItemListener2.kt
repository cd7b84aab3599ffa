/*
 * Callbacks for image items: edit and delete receive the tapped image model, and add takes no
 * argument.
 */
package com.telretec.triple.feature.itinerary

interface ItineraryItemListener2 {

    fun onEditClick(model: ItemUiModel.ItemImageModel)

    fun onAddClick()

    fun onDeleteClick(model: ItemUiModel.ItemImageModel)
}
