/*
 * Declares the lounge data contract: itinerary and review lists with their filters, itinerary
 * regions, share info and review specifications, plus itinerary removal, applying an itinerary to
 * a trip, and feed-item updates. Ten operations suspend and return or await a result, while the
 * like, unlike and delete notifications are plain calls with no result.
 */
package app.logic

import app.feature.item.ContentFeedItem
import app.feature.item.SortType
import base.BaseViewModel
import com.telretec.triple.api.model.request.ItineraryApplicationType
import com.telretec.triple.api.model.request.TagIds
import com.telretec.triple.api.model.response.ItineraryListFilters
import com.telretec.triple.api.model.response.ItineraryRegions
import com.telretec.triple.api.model.response.ItineraryShareInfo
import com.telretec.triple.api.model.response.LoungeItineraries
import com.telretec.triple.api.model.response.LoungeReviews
import com.telretec.triple.api.model.response.ReviewListFilters
import com.telretec.triple.api.model.response.ReviewSpecification

interface LoungeApi {
    /**
     * Takes paging as from and size; zone, region and tag arguments are nullable, and userFbId and
     * excludeRecommended default to null so callers may omit them.
     */
    suspend fun getItineraryList(
        from: Int,
        size: Int,
        zoneId: String?,
        regionIds: List<String>?,
        sort: SortType,
        tagIds: TagIds?,
        userFbId: String? = null,
        excludeRecommended: Boolean? = null
    ): LoungeItineraries

    suspend fun getItineraryFilters(
        zoneId: String?,
        regionId: String?,
    ): ItineraryListFilters

    suspend fun getItineraryRegions(
        userId: String,
    ): ItineraryRegions

    /**
     * Unlike removeItinerary, the notify methods do not suspend and return nothing, so a caller
     * cannot await or observe their outcome.
     */
    fun notifyItineraryDeleted(itineraryId: String)

    fun notifyItineraryUnliked(itineraryId: String)

    suspend fun removeItinerary(itineraryId: String)

    suspend fun applyItinerary(itineraryId: String, tripId: String, type: ItineraryApplicationType)

    /**
     * Unlike the other members, this receives a BaseViewModel together with the feed item it
     * updates.
     */
    suspend fun updateFeedItem(model: ContentFeedItem, viewModel: BaseViewModel)

    /**
     * Unlike getItineraryList, from defaults to 0 here and only a single nullable regionId is
     * taken; userFbId and recentTrip default to null.
     */
    suspend fun getReviewList(
        from: Int = 0,
        size: Int,
        zoneId: String?,
        regionId: String?,
        sort: SortType,
        resourceTypes: List<String>?,
        userFbId: String? = null,
        recentTrip: Boolean? = null
    ): LoungeReviews

    suspend fun getReviewFilters(
        zoneId: String?,
        regionId: String?,
    ): ReviewListFilters

    suspend fun getReviewSpecification(
        resourceType: String,
        resourceId: String,
    ): ReviewSpecification

    suspend fun getItineraryShareInfo(itineraryId: String): ItineraryShareInfo

    /**
     * Has the same shape as the other notify methods: it does not suspend and returns nothing.
     */
    fun notifyItineraryLiked(itineraryId: String)
}
