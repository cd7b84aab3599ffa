/*
 * Lists where the search list can navigate to. Each detail target needs an id and takes an
 * optional region id, and the three hotel or custom targets also need a trip id. ToFinish carries
 * no data.
 */
package com.telretec.triple.feature.searchpoi.list

import com.telretec.triple.api.model.response.DocumentType

sealed class SearchPoiListNavigation {

    data class ToPoiDetail(
        val type: DocumentType?,
        val regionId: String?,
        val poiId: String,
    ) : SearchPoiListNavigation()

    data class ToMyHotelDetail(
        val regionId: String?,
        val myHotelId: String,
        val tripId: String,
    ) : SearchPoiListNavigation()

    data class ToLodgingDetail(
        val regionId: String?,
        val hotelId: String,
        val tripId: String,
    ) : SearchPoiListNavigation()

    data class ToCustomPoiDetail(
        val regionId: String?,
        val customPoiId: String,
        val tripId: String,
    ) : SearchPoiListNavigation()

    data object ToFinish : SearchPoiListNavigation()
}
