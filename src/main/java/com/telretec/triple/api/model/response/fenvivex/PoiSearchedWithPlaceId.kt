/*
 * Holds the list of POI documents returned as one response body.
 */
package com.telretec.triple.api.model.response.fenvivex

import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI

data class PoiSearchedWithPlaceId(
        val pois: List<Document<POI>>
)
