/*
 * Bundles a search query with its optional coordinates, sort order, document type and preferred
 * geotag. The trip and destination ids go to Trip2.
 */
package app.map

import app.checklist.SearchResultFragment
import app.config.DestinationId
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag

class SearchRequest(
    tripId: String?,
    destinationId: DestinationId?,
    val query: String,
    val latitude: Double?,
    val longitude: Double?,
    val sortType: SearchResultFragment.SortType,
    val selectedType: DocumentType?,
    val preferredGeotag: NamedGeotag?,
) : Trip2(tripId, destinationId)
