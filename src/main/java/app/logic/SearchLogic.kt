/*
 * Builds and sends search requests for points of interest, documents, typeaheads and per-type hit
 * counts, and keeps per-trip search history in local repositories. Most document searches pass
 * through the private searchDocuments, which turns a document type into a type filter and a set of
 * optional location fields into one PoiSearchRequest. The public search methods differ only in
 * which geotags, sort, range, coordinates, page and page size they pass. History writes insert a
 * row and then run a pass over every stored row past the first 100 for the same trip and geotag.
 * The injected services must be set before any call.
 */
package app.logic

import android.content.res.Resources
import android.location.Location

import api.ContentSearchApi
import api.OfflinePackService
import api.PoiService
import api.TypeaheadApi

import app.checklist.SearchResultFragment
import app.config.Destination
import app.config.DestinationId
import app.config.fromDestination
import app.config.namedGeotag
import app.entity.SearchHistoryEntity
import app.entity.SearchPoiHistoryEntity
import app.filter.SortItem
import app.persistence.TripGeotagDetailRepository
import app.persistence.TripGeotagRepository
import app.spot.SearchType

import com.telretec.triple.api.model.toParams
import com.telretec.triple.api.model.request.PoiListRequest
import com.telretec.triple.api.model.request.PoiSearchRequest
import com.telretec.triple.api.model.request.Preferred
import com.telretec.triple.api.model.request.TypeaheadsRequest
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.SearchedDocument
import com.telretec.triple.api.model.response.Typeahead

import java.util.Date
import javax.inject.Inject

class SearchLogic {
    /**
     * Type filter used when the requested document type is POIS; any other type is sent as a
     * single lowercased entry instead.
     */
    private val defaultTypes = listOf(
            "attraction",
            "restaurant",
            "hotel"
    )

    /**
     * Every injected field is lateinit, so calling a method before injection has run throws
     * UninitializedPropertyAccessException on first access.
     */
    @Inject lateinit var search: ContentSearchApi
    @Inject lateinit var region: OfflinePackService
    @Inject lateinit var poi: PoiService
    @Inject lateinit var searchHistoryRepository: TripGeotagRepository
    @Inject lateinit var searchPoiHistoryRepository: TripGeotagDetailRepository
    @Inject lateinit var typeahead: TypeaheadApi
    @Inject lateinit var geotagLogic: GeotagLogic
    @Inject lateinit var bookingLogic: BookingLogic
    lateinit var resources: Resources

    private suspend fun searchDocuments(
            tripId: String?,
            destination: NamedGeotag?,
            preferredDestination: NamedGeotag? = null,
            query: String,
            documentType: DocumentType,
            sort: String?,
            filterDistance: Int?,
            latitude: Double?,
            longitude: Double?,
            isUserCoordinate: Boolean?,
            page: Int,
            pageSize: Int? = null
    ): Paginated<SearchedDocument<*>> {
        // For example, DocumentType.POIS becomes the three entries attraction, restaurant and
        // hotel, while another type becomes a one-element list holding documentType.lowerCase().
        val filterTypes = if (documentType == DocumentType.POIS) {
            defaultTypes
        } else {
            (listOf(documentType.lowerCase()))
        }
        // userLocation is only set when the caller's flag is true and both coordinates exist;
        // otherwise it is left null.
        val isUserCoordinateParam = toLocationFlag(isUserCoordinate, latitude, longitude)
        return search.searchContent(
                PoiSearchRequest(
                        tripId = tripId,
                        geotags = destination.toParams(),
                        preferred = Preferred(preferredDestination.toParams()),
                        keyword = query,
                        types = filterTypes,
                        sortBy = sort,
                        range = filterDistance,
                        latitude = latitude,
                        longitude = longitude,
                        userLocation = isUserCoordinateParam,
                        size = pageSize,
                        page = page
                )
        )
    }

    /**
     * Inserts first so that the following pass sees the new row among the trip and destination
     * histories.
     */
    private suspend fun addHistoryToPersistence(tripId: String?, destination: Destination?, searchHistory: SearchHistoryEntity) {
        searchHistoryRepository.insert(searchHistory)
        organizeSearchHistories(tripId, destination)
    }

    private suspend fun saveHistory(tripId: String?, destination: Destination?, query: String) {
        searchHistoryRepository.countByQuery(tripId, destination?.destinationId, query)
    }

    /**
     * Maps the screen's search type to the typeahead type string: REVIEW to pois, LODGING to
     * hotels, and every other value to all.
     */
    private fun toTypeParam(type: SearchType) =
            when (type) {
                SearchType.REVIEW -> "pois"
                SearchType.LODGING -> "hotels"
                else -> "all"
            }

    /**
     * Never yields false: true only when the flag is true and both coordinates are non-null, null
     * in every other case. For example, true with latitude 37.5 and a null longitude gives null.
     */
    private fun toLocationFlag(isUserCoordinate: Boolean?, latitude: Double?, longitude: Double?) =
            if (isUserCoordinate == true && latitude != null && longitude != null) true else null

    /**
     * Fetches the histories for this trip and destination id and calls update on each one from
     * index 100 on. With 103 rows, indices 100, 101 and 102 are updated; with 100 or fewer the
     * range is empty and nothing is written.
     */
    private suspend fun organizeSearchHistories(tripId: String?, destination: Destination?) {
        val searchHistories = searchHistoryRepository.findByTripAndGeotag(tripId, destination?.destinationId)
        for (index in 100 until searchHistories.size) {
            searchHistoryRepository.update(searchHistories[index])
        }
    }

    /**
     * Same pass as organizeSearchHistories, run over the POI history repository and keyed by a raw
     * geotag id instead of a Destination.
     */
    private suspend fun organizeSearchPoiHistories(tripId: String?, geotagId: String?) {
        val searchHistories = searchPoiHistoryRepository.findByTripAndGeotag(tripId, geotagId)
        for (index in 100 until searchHistories.size) {
            searchPoiHistoryRepository.update(searchHistories[index])
        }
    }

    /**
     * Asks for at most three POIs matching the name within distance 50 of the given point, sorted
     * by accuracy, first page only. The coordinates are sent, but isUserCoordinate is false, so
     * userLocation stays null.
     */
    suspend fun searchPoisByName(poiName: String, latitude: Double, longitude: Double): Paginated<SearchedDocument<*>> =
            searchDocuments(
                    tripId = null,
                    destination = null,
                    preferredDestination = null,
                    query = poiName,
                    documentType = DocumentType.POIS,
                    sort = SearchResultFragment.SortType.ACCURACY.value,
                    filterDistance = 50,
                    latitude = latitude,
                    longitude = longitude,
                    isUserCoordinate = false,
                    page = 0,
                    pageSize = 3
            )

    /**
     * A null destinationId leaves both geotagId and geotagType null in the hit-count request;
     * otherwise both come from the destination's named geotag.
     */
    suspend fun countDocumentsByType(
            tripId: String?,
            destinationId: DestinationId?,
            query: String?
    ): Map<DocumentType, Int> {
        val destinationGeoTag = destinationId?.namedGeotag
        return region.getHitCounts(
                tripId = tripId,
                geotagId = destinationGeoTag?.id,
                geotagType = destinationGeoTag?.type,
                query = query
        )
    }

    /**
     * Takes the destination as a NamedGeotag directly and always sends isUserCoordinate false, so
     * userLocation is never set even when coordinates are given. The page size is left at its null
     * default.
     */
    suspend fun searchDocumentsByGeotag(
            tripId: String?,
            destinationGeotag: NamedGeotag?,
            preferredGeotag: NamedGeotag?,
            query: String,
            type: DocumentType,
            sort: String?,
            range: Int?,
            latitude: Double?,
            longitude: Double?,
            page: Int
    ): Paginated<SearchedDocument<*>> =
            searchDocuments(
                    tripId = tripId,
                    destination = destinationGeotag,
                    preferredDestination = preferredGeotag,
                    query = query,
                    documentType = type,
                    sort = sort,
                    filterDistance = range,
                    latitude = latitude,
                    longitude = longitude,
                    isUserCoordinate = false,
                    page = page
            )

    /**
     * Destination-only POI search: no sort, range or coordinates are sent, and the caller picks
     * the page and page size.
     */
    suspend fun searchPoisInDestination(
            tripId: String?,
            destination: Destination?,
            query: String,
            page: Int,
            size: Int?
    ): Paginated<SearchedDocument<*>> {
        val destinationGeoTag = destination?.fromDestination()?.namedGeotag
        return searchDocuments(
                tripId = tripId,
                destination = destinationGeoTag,
                preferredDestination = null,
                query = query,
                documentType = DocumentType.POIS,
                sort = null,
                filterDistance = null,
                latitude = null,
                longitude = null,
                isUserCoordinate = null,
                page = page,
                pageSize = size
        )
    }

    /**
     * Sends the range and coordinates, but isUserCoordinate is null, so toLocationFlag returns
     * null and userLocation stays unset whatever coordinates are passed.
     */
    suspend fun searchPoisNearLocation(
            tripId: String?,
            destination: Destination?,
            latitude: Double?,
            longitude: Double?,
            range: Int?,
            query: String,
            page: Int,
            size: Int?
    ): Paginated<SearchedDocument<*>> {
        val destinationGeoTag = destination?.fromDestination()?.namedGeotag
        return searchDocuments(
                tripId = tripId,
                destination = destinationGeoTag,
                preferredDestination = null,
                query = query,
                documentType = DocumentType.POIS,
                sort = null,
                filterDistance = range,
                latitude = latitude,
                longitude = longitude,
                isUserCoordinate = null,
                page = page,
                pageSize = size
        )
    }


    /**
     * Always asks for the first page of 20 POIs. LODGING narrows the types to hotel only; every
     * other search type uses the attraction, restaurant and hotel list.
     */
    suspend fun listPois(
            tripId: String?,
            geotag: NamedGeotag?,
            searchType: SearchType,
            searchLocation: Location?,
            isUserLocation: Boolean?
    ): Paginated<HasReview<POI>> {
        val types = if (searchType == SearchType.LODGING) {
            listOf("hotel")
        } else {
            listOf(
                    "attraction",
                    "restaurant",
                    "hotel"
            )
        }
        return poi.searchPois(
                PoiListRequest(
                        types = types,
                        tripId = tripId,
                        geotags = geotag.toParams(),
                        latitude = searchLocation?.latitude,
                        longitude = searchLocation?.longitude,
                        userLocation = toLocationFlag(isUserLocation, searchLocation?.latitude, searchLocation?.longitude),
                        sortBy = if (searchLocation != null) SortItem.SortType.DISTANCE.getParameter() else null,
                        size = 20,
                        page = 0
                )
        )
    }

    /**
     * Null trip or destination ids are stored as empty strings through orEmpty, and the entity is
     * stamped with the current time before anything is written.
     */
    suspend fun addHistory(tripId: String?, destination: Destination?, query: String) {
        val searchHistory = SearchHistoryEntity(
                tripId.orEmpty(),
                destination?.destinationId.orEmpty(),
                query
        ).apply {
            searchedAt = Date()
        }
        // Runs the repository query for this trip, destination and query before the new row is
        // inserted.
        saveHistory(tripId, destination, query)
        addHistoryToPersistence(tripId, destination, searchHistory)
    }

    /**
     * Inserts first, then runs the over-100 pass for the entity's own trip and geotag id.
     */
    suspend fun addSearchPoiHistory(entity: SearchPoiHistoryEntity) {
        searchPoiHistoryRepository.insert(entity)
        organizeSearchPoiHistories(entity.tripId, entity.geotagId)
    }

    suspend fun removeHistory(tripId: String?, destination: Destination?, query: String) {
        saveHistory(tripId, destination, query)
    }

    suspend fun getGeotags(geotagIds: List<String>): List<Geotag> = geotagLogic.getGeotags4(geotagIds)

    /**
     * Reads with the destination id, or null when there is no destination, passed straight to the
     * repository.
     */
    suspend fun getSearchHistories(tripId: String?, destination: Destination?): List<SearchHistoryEntity> =
            searchHistoryRepository.findByTripAndGeotag(tripId, destination?.destinationId)

    suspend fun getHotelBookings(start: Date?, end: Date?): List<HotelBooking> =
            bookingLogic.getHotelBookings(start, end)

    /**
     * Looks up the POI history repository by destination id, the same key addSearchPoiHistory uses
     * through entity.geotagId.
     */
    suspend fun getSearchPoiHistories(tripId: String?, destination: Destination?): List<SearchPoiHistoryEntity> =
            searchPoiHistoryRepository.findByTripAndGeotag(tripId, destination?.destinationId)

    suspend fun searchTypeaheads(
            tripId: String,
            preferredGeotag: NamedGeotag?,
            query: String,
            type: SearchType,
            preferredType: DocumentType
    ): List<Typeahead> {
        // Only the attraction, restaurant, hotel and article types are forwarded as the lowercased
        // preferredType; any other type sends null.
        val excludeType = when (preferredType) {
            DocumentType.ATTRACTION,
            DocumentType.RESTAURANT,
            DocumentType.HOTEL,
            DocumentType.ARTICLE -> preferredType.lowerCase()
            else -> null
        }
        return typeahead.searchTypeaheads(
                TypeaheadsRequest(
                        preferredGeotags = preferredGeotag.toParams(),
                        query = query, tripId = tripId,
                        type = toTypeParam(type),
                        preferredType = excludeType
                )
        )
    }

    /**
     * The only document search that sends isUserCoordinate true, so userLocation is set to true
     * whenever both latitude and longitude are non-null. The page size stays at its null default.
     */
    suspend fun searchDocumentsWithPreference(
            tripId: String?,
            destination: Destination?,
            preferredGeotag: NamedGeotag?,
            query: String,
            type: DocumentType,
            sort: String?,
            range: Int?,
            latitude: Double?,
            longitude: Double?,
            page: Int
    ): Paginated<SearchedDocument<*>> {
        // A null destination, or one whose conversion yields no named geotag, leaves
        // destinationGeoTag null.
        val destinationGeoTag = destination?.fromDestination()?.namedGeotag
        return searchDocuments(
                tripId = tripId,
                destination = destinationGeoTag,
                preferredDestination = preferredGeotag,
                query = query,
                documentType = type,
                sort = sort,
                filterDistance = range,
                latitude = latitude,
                longitude = longitude,
                isUserCoordinate = true,
                page = page
        )
    }

}
