/*
 * Implements lounge operations by delegating to a content feed client, an itinerary client and
 * review logic, building geotag-based requests for the list calls. Region ids take precedence over
 * the zone id, so the zone is sent only when no region is given. Toggling a like on a feed item
 * updates its observable fields first, then calls the server, and on failure restores the earlier
 * values and passes the exception to the view model. Successful reaction calls send like events
 * from a new main-dispatcher coroutine, while deletions are posted directly on the shared subject
 * bus.
 */
package app.logic

import app.event.LikeEventBus
import app.event3.LikeEvent
import app.events2.EventType
import app.events2.SubjectBus
import app.extension2.safelyLaunch
import app.feature.item.ContentFeedItem
import app.feature.item.SortType
import com.telretec.triple.api.model.GeotagParam
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.ItineraryApplicationType
import com.telretec.triple.api.model.request.ItineraryListRequest
import com.telretec.triple.api.model.request.ReactionsRequest
import com.telretec.triple.api.model.request.ReviewListRequest
import com.telretec.triple.api.model.request.TagIds
import com.telretec.triple.api.model.response.ItineraryListFilters
import com.telretec.triple.api.model.response.ItineraryRegions
import com.telretec.triple.api.model.response.ItineraryShareInfo
import com.telretec.triple.api.model.response.LoungeItineraries
import com.telretec.triple.api.model.response.LoungeReviews
import com.telretec.triple.api.model.response.ReviewListFilters
import com.telretec.triple.api.model.response.ReviewSpecification
import api.ItineraryApi
import api.LoungeApi as LoungeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import base.BaseViewModel

class LoungeLogicImpl(
    private val contentFeedsClient: LoungeClient,
    private val itineraryClient: ItineraryApi,
    private val reviewLogic: ReviewLogic,
    private val likeResourceEventBus: LikeEventBus,
) : LoungeApi {

    override suspend fun getItineraryRegions(
        userId: String
    ): ItineraryRegions {
        return itineraryClient.getItineraryRegions(userId)
    }

    override suspend fun removeItinerary(itineraryId: String) {
        // The deleted event is posted only after the server removal returns. If removal throws, no
        // event is posted.
        itineraryClient.removeItinerary(itineraryId)
        notifyItineraryDeleted(itineraryId)
    }

    override suspend fun getItineraryList(
        from: Int,
        size: Int,
        zoneId: String?,
        regionIds: List<String>?,
        sort: SortType,
        tagIds: TagIds?,
        userFbId: String?,
        excludeRecommended: Boolean?,
    ): LoungeItineraries {
        // Each region id becomes one REGION geotag, and a ZONE geotag is added only when the
        // region list is null or empty. For example, regions ["a","b"] with zone "z" give two
        // REGION tags, regions [] with zone "z" give one ZONE tag, and both null give an empty
        // list.
        val geoTags = mutableListOf<GeotagParam>()

        regionIds?.forEach {
            geoTags.add(GeotagParam(id = it, type = GeotagType.REGION))
        }

        if (regionIds.isNullOrEmpty() && zoneId != null) {
            geoTags.add(GeotagParam(id = zoneId, type = GeotagType.ZONE))
        }

        // The unnamed null fills the fourth constructor parameter, between geotags and sort.
        val request = ItineraryListRequest(
            from = from,
            size = size,
            geotags = geoTags,
            null,
            sort = sort.value,
            tagIds = tagIds,
            userFbId = userFbId,
            excludeRecommended = excludeRecommended,
        )

        return contentFeedsClient.findLoungeItineraries(request)
    }

    override suspend fun updateFeedItem(item: ContentFeedItem, viewModel: BaseViewModel) {
        val liked = item.liked.get()
        // Null text counts as zero. Text that is not a number throws here, before any field has
        // been changed.
        val likeCount = item.likeCountText.get()?.toInt() ?: 0

        // Optimistic flip: not liked with "4" becomes liked with "5", and liked with "4" becomes
        // not liked with "3".
        item.liked.set(!liked)
        item.likeCountText.set(if (liked) (likeCount - 1).toString() else (likeCount + 1).toString())

        try {
            when (item) {
                is ContentFeedItem.ReviewFeedItem -> {
                    // If resourceId or resourceType is null, no server call is made and the
                    // flipped values stay. isLike receives the state from before the tap.
                    item.resourceId?.let { resourceId ->
                        item.resourceType?.let { resourceType ->
                            reviewLogic.toggleLike(
                                resourceType = resourceType,
                                resourceId = resourceId,
                                id = item.reviewId,
                                isLike = liked,
                                regionId = item.review.regionId,
                            )
                        }
                    }
                }
                is ContentFeedItem.ItineraryFeedItem -> {
                    // The branch uses the previous state: an item that was liked gets its reaction
                    // deleted, and any other item gets one posted.
                    if (liked) {
                        deleteItineraryReactions(item.itineraryId)
                    } else {
                        postItineraryReactions(item.itineraryId)
                    }
                }
            }
        } catch (e: Exception) {
            // Restores the values captured before the flip, so the item shows its state from
            // before the tap.
            item.liked.set(liked)
            item.likeCountText.set(likeCount.toString())

            viewModel.errorHandler(e)
        }
    }

    /**
     * Deletes the "thanks" reaction on the "itinerary" resource. The unliked event is sent only if
     * the delete call returns without throwing.
     */
    suspend fun deleteItineraryReactions(itineraryId: String) {
        itineraryClient.deleteReactions(
            itineraryId = itineraryId,
            resourceType = "itinerary",
            type = "thanks",
        )
        notifyItineraryUnliked(itineraryId)
    }

    suspend fun postItineraryReactions(itineraryId: String) {
        // The liked event is sent only after the post call returns without throwing.
        val request = ReactionsRequest.makeItineraryThanks(itineraryId)
        itineraryClient.postReactions(request)
        notifyItineraryLiked(itineraryId)
    }

    override suspend fun getItineraryShareInfo(
        itineraryId: String,
    ): ItineraryShareInfo {
        return itineraryClient.getItineraryShareInfo(itineraryId)
    }

    override fun notifyItineraryLiked(itineraryId: String) {
        // Each call creates a new main-dispatcher scope, so this returns to a non-suspending
        // caller before the event has been delivered.
        safelyLaunch(CoroutineScope(Dispatchers.Main)) {
            likeResourceEventBus.send(
                LikeEvent.ItineraryLikeEvent(itineraryId, true)
            )
        }
    }

    override suspend fun getReviewFilters(zoneId: String?, regionId: String?): ReviewListFilters {
        // The zone is dropped whenever a region id is present, so the server receives at most one
        // of the two.
        return contentFeedsClient.getReviewResourceTypes(
            zoneId = if (regionId != null) null else zoneId,
            regionId = regionId,
        )
    }

    override suspend fun getReviewList(
        from: Int,
        size: Int,
        zoneId: String?,
        regionId: String?,
        sort: SortType,
        resourceTypes: List<String>?,
        userFbId: String?,
        recentTrip: Boolean?,
    ): LoungeReviews {
        val geoTags = mutableListOf<GeotagParam>()

        // A non-null region id gives one REGION tag. The zone gives a ZONE tag only when regionId
        // is null; if both are null, the geotag list is empty.
        regionId?.let {
            geoTags.add(GeotagParam(id = regionId, type = GeotagType.REGION))
        }

        if (regionId == null && zoneId != null) {
            geoTags.add(GeotagParam(id = zoneId, type = GeotagType.ZONE))
        }

        val request = ReviewListRequest(
            from = from,
            size = size,
            geotags = geoTags,
            sort = sort.value,
            resourceTypes = resourceTypes,
            userFbId = userFbId,
            recentTrip = recentTrip,
        )

        return contentFeedsClient.findLoungeReviews(request)
    }

    override suspend fun applyItinerary(itineraryId: String, tripId: String, type: ItineraryApplicationType) {
        // The application type is sent as its value string.
        itineraryClient.applyItinerary(itineraryId, tripId = tripId, applyType = type.value)
    }

    override fun notifyItineraryUnliked(itineraryId: String) {
        safelyLaunch(CoroutineScope(Dispatchers.Main)) {
            likeResourceEventBus.send(
                LikeEvent.ItineraryLikeEvent(itineraryId, false)
            )
        }
    }

    override fun notifyItineraryDeleted(itineraryId: String) {
        // Unlike like events, this posts synchronously on the singleton subject bus, with no
        // coroutine launched.
        SubjectBus.instance.post(EventType.ITINERARY_DELETED, itineraryId)
    }

    override suspend fun getReviewSpecification(
        resourceType: String,
        resourceId: String,
    ): ReviewSpecification = reviewLogic.getSpecification(resourceType, resourceId)

    override suspend fun getItineraryFilters(
        zoneId: String?,
        regionId: String?,
    ): ItineraryListFilters {
        // Uses the same rule as the review filters: the zone is sent only when regionId is null.
        return contentFeedsClient.getItineraryFilters(
            zoneId = if (regionId != null) null else zoneId,
            regionId = regionId,
        )
    }
}
