/*
 * Entries for place search. Each is either the raw query text or a result that pairs a POI with
 * optional description and distance text.
 */
package app.search2

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI

sealed class PoiSearchItem(query: String) : SearchEntry(query) {

    class PoiQuery(query: String) : PoiSearchItem(query)

    class PoiResultItem(
        query: String,
        val poi: POI,
        val description: String?,
        val distance: String?
    ) : PoiSearchItem(query) {
        private val type: DocumentType = poi.type
    }
}
