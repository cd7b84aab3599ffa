/*
 * Wraps a nullable list of POI entries, each held in a Document.
 */
package com.telretec.triple.api.model.response.card

import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI

data class FenvoRiaPoisResponse(

    val pois: List<Document<POI>>?
)
