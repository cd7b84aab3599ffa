/*
 * Maps a document type to a value from DrawableResources. Restaurant, attraction and hotel each
 * get their own drawable, and any other type, including null, gets the default drawable.
 */
package com.telretec.triple.feature.itinerary

import app.di2.DrawableResources
import com.telretec.triple.api.model.response.DocumentType

object DocumentTypeMapper {

    fun toLabelResId(type: DocumentType?): Int {
        return mapLabelResId(type)
    }

    private fun mapLabelResId(type: DocumentType?): Int {
        return when (type) {
            DocumentType.RESTAURANT -> DrawableResources.restaurantDrawable
            DocumentType.ATTRACTION -> DrawableResources.attractionDrawable
            DocumentType.HOTEL -> DrawableResources.hotelDrawable
            else -> DrawableResources.defaultDrawable
        }
    }
}
