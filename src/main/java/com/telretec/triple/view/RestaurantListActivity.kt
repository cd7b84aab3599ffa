/*
 * Restaurant variant of the list screen: it fixes the document type to RESTAURANT and formats the
 * title from the destination's name and the analytics token from the destinationId key.
 */
package com.telretec.triple.view

import com.telretec.triple.api.model.response.DocumentType
import app.config.Destination
import res.R

class RestaurantListActivity : ComponentRestaurantListActivity() {

    override val poiType: DocumentType
        get() = DocumentType.RESTAURANT

    override fun getDestinationTitle(destination: Destination): String {
        return getString(R.string.restaurant_list_title_format, destination.getName())
    }

    override val code: Int get() {
        return R.string.screen_restaurant_list
    }

    override val token: String get() {
        return getString(R.string.screen_restaurant_list_token, destinationId.key)
    }
}
