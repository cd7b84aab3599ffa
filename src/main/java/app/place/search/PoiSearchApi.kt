/*
 * Declares the suspend lookups that return POI documents and custom POIs for a given place id.
 */
package app.place.search

import com.telretec.triple.api.model.response.CustomPoi
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI

interface PoiSearchApi {
    suspend fun searchPoiDocuments(placeId: String): List<Document<POI>>
    suspend fun searchCustomPois(placeId: String): List<CustomPoi>
}
