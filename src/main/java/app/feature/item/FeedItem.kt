/*
 * Base class for feed rows built from itinerary or review responses. The companion factories
 * choose the concrete subclass, each subclass supplies its own view type and view model, and the
 * base builds the author profile from the content type. The shared DiffUtil callback lets a list
 * adapter match rows across updates.
 */
package app.feature.item

import androidx.recyclerview.widget.DiffUtil
import listener.ContentActionListener
import listener.ContentCallbacks
import app.logic.LoungeApi
import app.spot.TripSection
import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.ContentFeedReview
import com.telretec.triple.api.model.response.ContentFeedType
import com.telretec.triple.api.model.response.User

abstract class FeedItem(
    user: User,
    val feedId: String,
    val contentType: ContentFeedType
) {

    abstract val viewType: Int

    abstract val viewModel: ContentFeedItem

    /**
     * Any content type other than ITINERARY gives the REVIEW section.
     */
    val author = UserProfile(
        user,
        if (contentType == ContentFeedType.ITINERARY) TripSection.ITINERARY else TripSection.REVIEW
    )

    companion object {

        fun createItinerary(
            itinerary: ContentFeedItinerary,
            handler: ContentCallbacks,
            myUserId: String?
        ): FeedItem = ItineraryFeedItem(itinerary, handler, myUserId)

        fun createReview(
            review: ContentFeedReview,
            handler: ContentActionListener,
            loungeLogic: LoungeApi,
            myUserId: String?
        ): FeedItem = ReviewFeedItem(review, handler, loungeLogic, myUserId)

        val itemCallback = object : DiffUtil.ItemCallback<FeedItem>() {

            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.feedId == newItem.feedId

            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                // Only id and type are compared, so a row whose other data changed but keeps both
                // counts as unchanged and is not rebound.
                return oldItem.feedId == newItem.feedId && oldItem.contentType == newItem.contentType
            }
        }
    }
}
