/*
 * Serves content screens by turning caller parameters into requests for the injected API clients.
 * Every POI list search goes through poi.searchPois with a PoiListRequest, built either from fixed
 * defaults for a trip or from a FilterState through buildPoiListRequest. A single POI is fetched
 * from the per-type API that matches its document type. Article tags and guides are scoped by
 * region id when one is present, and by zone id otherwise. The class keeps no mutable state, so
 * its calls need no particular order.
 */
package app.logic

import api.ArticleApi
import api.AttractionApi
import api.HotelApi
import api.ImageApi
import api.PoiService
import api.RestaurantApi
import app.config.Destination
import app.filter.FilterState
import app.spot.MediaUiModel
import com.telretec.triple.api.model.request.OfferItems
import com.telretec.triple.api.model.request.PoiListRequest
import com.telretec.triple.api.model.request.PoiProposalRequest
import com.telretec.triple.api.model.response.ArticleTag
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.GuideGroup
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Paginated

class ContentLogic(
    private val poi: PoiService,
    private val restaurant: RestaurantApi,
    private val attraction: AttractionApi,
    private val hotel: HotelApi,
    private val article: ArticleApi,
    private val image: ImageApi
) {

    /**
     * The three type names searched when the caller picks no single type; getPoisByTrip and the
     * ALL and POIS filter types both use this list.
     */
    private val defaultTypes = listOf(
        DocumentType.ATTRACTION.lowerCase(),
        DocumentType.RESTAURANT.lowerCase(),
        DocumentType.HOTEL.lowerCase()
    )

    /**
     * Only the three listed types reach an API, and any other type throws
     * UnsupportedOperationException before a request is made; the safe cast yields null instead of
     * throwing when the response is not a HasReview.
     */
    suspend fun getPoi(type: DocumentType, id: String): HasReview<out POI>? {
        return when (type) {
            DocumentType.ATTRACTION -> attraction.getAttraction(id)
            DocumentType.RESTAURANT -> restaurant.getRestaurant(id)
            DocumentType.HOTEL -> hotel.getHotelWithReview(id)
            else -> throw UnsupportedOperationException()
        } as? HasReview<out POI>
    }

    /**
     * Looks up a POI by id alone, without needing its type.
     */
    suspend fun getPoiById(id: String): HasReview<POI> = poi.getPoi(id)

    suspend fun getPois(request: PoiListRequest): Paginated<HasReview<POI>> {
        return poi.searchPois(request)
    }

    /**
     * Null arguments are put into the request unchanged, and no page, keyword or filters are sent,
     * so the service's own defaults apply to them.
     */
    suspend fun getPoisByTrip(
        tripId: String?,
        range: Int?,
        latitude: Double?,
        longitude: Double?,
        size: Int?
    ): Paginated<HasReview<POI>> {
        // The trip id and range are sent as given. Current location is always excluded.
        val defaultRequest =
            PoiListRequest(
                types = defaultTypes,
                tripId = tripId,
                range = range,
                latitude = latitude,
                longitude = longitude,
                userLocation = false,
                size = size
            )
        return poi.searchPois(defaultRequest)
    }

    suspend fun searchPois(
        filter: FilterState,
        shouldIncludeUserLocation: Boolean,
        size: Int?,
        page: Int?
    ): Paginated<HasReview<POI>> {
        val request = buildPoiListRequest(filter, shouldIncludeUserLocation, size, page)
        return poi.searchPois(request)
    }

    private fun buildPoiListRequest(
        filter: FilterState,
        shouldIncludeUserLocation: Boolean,
        size: Int?,
        page: Int?
    ): PoiListRequest {
        // ALL and POIS widen to the three default types; any other type becomes a one-element list
        // of its lowerCase() value.
        val type = when (filter.type) {
            DocumentType.ALL, DocumentType.POIS -> defaultTypes
            else -> listOf(filter.type.lowerCase())
        }
        // Unselected entries are dropped, so every value in the map is true and an empty map means
        // no filter is chosen; if two entries share a filter id, associate keeps the last one.
        val filters = filter.filters.filter { it.selected }.associate { it.filter.id to it.selected }

        return PoiListRequest(
            types = type,
            keyword = filter.keyword,
            categoryId = filter.getCategoryId(),
            geotags = filter.toGeotagParams(),
            range = filter.count,
            latitude = filter.latitude,
            longitude = filter.longitude,
            userLocation = shouldIncludeCurrentLocation(
                shouldIncludeUserLocation,
                filter.latitude,
                filter.longitude
            ),
            clusterId = filter.regionName,
            sortBy = filter.sort.getParameter(),
            size = size,
            page = page,
            filters = filters
        )
    }

    // True only when the user location is requested and a full coordinate is known, otherwise null
    private fun shouldIncludeCurrentLocation(
        shouldIncludeUserLocation: Boolean,
        latitude: Double?,
        longitude: Double?
    ): Boolean? {
        // For example, requested true with latitude 37.5 and a null longitude gives null, and
        // requested false with both coordinates also gives null.
        return if (shouldIncludeUserLocation && latitude != null && longitude != null) true else null
    }

    suspend fun getArticleCategories(destination: Destination): List<ArticleTag> {
        val condition = mutableMapOf<String, String>()
        // Region id takes precedence, so the map always holds exactly one key; zoneId is read only
        // when regionId is null, and the !! throws NullPointerException if both are null.
        if (destination.regionId == null) {
            condition["zone_id"] = destination.zoneId!!.value
        } else {
            condition["region_id"] = destination.regionId
        }
        return article.getTags(condition).tags
    }

    suspend fun getArticleGuides(destination: Destination, tagId: String): List<GuideGroup> {
        val condition = mutableMapOf<String, String>()
        // Uses the same region-over-zone scoping as getArticleCategories, sent alongside the tag
        // id.
        if (destination.regionId == null) {
            condition["zone_id"] = destination.zoneId!!.value
        } else {
            condition["region_id"] = destination.regionId
        }
        return article.getGuides(tagId, condition).guides
    }

    suspend fun proposePoi(
        zoneId: String?,
        regionId: String?,
        name: String,
        latitude: Double,
        longitude: Double,
        address: String,
        googlePlacesId: String?,
        type: String,
        comment: String,
        imageIds: List<String>?,
        itemDescription: String?,
        itemImageIds: List<String>?,
        description: String?,
        extra: String?,
        email: String?,
        customPoi: String?
    ) {
        // A missing places id is sent as an empty string, and OfferItems is always built, even
        // when both of its fields are null.
        val request = PoiProposalRequest(
            name = name,
            type = type,
            latitude = latitude,
            longitude = longitude,
            address = address,
            googlePlacesId = googlePlacesId ?: "",
            comment = comment,
            imageIds = imageIds,
            items = OfferItems(
                description = itemDescription,
                imageIds = itemImageIds
            ),
            description = description,
            extra = extra,
            email = email
        )
        // A custom POI id takes the custom route and ignores zone and region; otherwise region id
        // is preferred over zone id, falling back to an empty string when both are null.
        if (customPoi != null) {
            poi.proposeCustomPoi(customPoi, request)
        } else {
            poi.proposeRegionPoi(regionId ?: zoneId ?: "", request)
        }
    }

    suspend fun getContentImages(
        resourceType: String,
        resourceId: String,
        from: Int?,
        size: Int?
    ): List<MediaUiModel> {
        // The offset and size are passed through unchanged, and only the response data is mapped
        // to UI models.
        val response = image.getImages(resourceType, resourceId, from, size)
        return MediaUiModel.fromImages(response.data)

    }
}
