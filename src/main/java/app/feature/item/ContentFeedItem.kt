/*
 * Models one feed entry as either a shared itinerary or a review, keeping like text, liked state,
 * reply count and application count in data-binding observables so bound views follow later
 * changes. The companion factory maps each API response onto its variant. buildActions then turns
 * an item's blinded state, variant and ownership into a menu. Ownership compares the item's userId
 * with the viewer id given when the item is built, so an item needs rebuilding to reflect a
 * different viewer.
 */
package app.feature.item

import com.telretec.triple.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.extension2.orZero
import app.resources.StringIds
import app.model.SelectableItem
import com.telretec.triple.api.model.response.ContentFeedItinerary
import com.telretec.triple.api.model.response.ContentFeedReview
import com.telretec.triple.api.model.response.ReplyBoardReview
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.ZoneId
import java.io.Serializable
import java.util.Date

/**
 * The constructor's likeCount, liked and repliesCount only seed the observables below, and updates
 * go through those observables.
 */
sealed class ContentFeedItem(
    val createdAt: Date,
    val userId: String?,
    private val myUserId: String?,
    likeCount: Int,
    liked: Boolean,
    repliesCount: Int
) : Serializable {

    /**
     * The base observable starts empty. ItineraryFeedItem overrides it with a seeded value, while
     * ReviewFeedItem keeps the empty one, so get returns null for reviews.
     */
    open val applicationCount = ObservableField<Int>()

    private var blinded: Boolean = false

    /**
     * The count is held as text, so 12 becomes "12" and any later update must set a string.
     */
    val likeCountText = ObservableField<String>(likeCount.toString())

    val liked = ObservableBoolean(liked)

    val repliesCountText = ObservableField<Int>(repliesCount)

    /**
     * A null userId never counts as mine, even when myUserId is also null.
     */
    fun isMine() = userId != null && userId == myUserId

    open fun isBlinded() = blinded

    abstract fun getItemId(): String

    class ItineraryFeedItem(
        val itineraryId: String,
        val zoneId: ZoneId?,
        val regionId : String?,
        userId: String?,
        myUserId: String?,
        createdAt: Date,
        likeCount: Int,
        liked: Boolean,
        applicationCount: Int,
        private val isBlinded: Boolean,
        repliesCount: Int
    ) : ContentFeedItem(createdAt, userId, myUserId ,likeCount, liked,repliesCount) {

        override fun getItemId(): String {
            return itineraryId
        }

        /**
         * The override is seeded from the constructor value, which fromItinerary sets to 0 when
         * downloadCount is missing.
         */
        override val applicationCount: ObservableField<Int> = ObservableField(applicationCount)

        override fun isBlinded() = isBlinded
    }

    /**
     * Every base value is read from the review itself. The reply count goes through the optional
     * replyBoard and orZero.
     */
    class ReviewFeedItem(
        val review: ReplyBoardReview,
        myUserId: String?
    ) : ContentFeedItem(review.createdAt, review.user.id, myUserId, review.likesCount, review.liked, review.replyBoard?.repliesCount.orZero()) {

        val reviewId: String = review.id

        val resourceId: String = review.resourceId

        // Unknown resource types fall back to ATTRACTION
        val resourceType: ResourceType = ResourceType.fromString(review.resourceType) ?: ResourceType.ATTRACTION

        override fun getItemId(): String {
            return reviewId
        }

        private val blind = review.blind

        /**
         * The blinded state is fixed from review.blind when the item is built.
         */
        override fun isBlinded() = blind
    }

    companion object ContentFeedItemFactory {

        /**
         * The API fields are renamed on the way in: sharedAt becomes createdAt, thanksCount
         * becomes the like count and a null downloadCount becomes 0.
         */
        fun fromItinerary(model: ContentFeedItinerary, myUserId: String?): ContentFeedItem {
            return ItineraryFeedItem(
                itineraryId = model.id,
                zoneId = model.zoneId,
                regionId = model.regionId,
                userId =  model.user.id,
                myUserId = myUserId,
                createdAt =  model.sharedAt,
                likeCount = model.thanksCount,
                liked = model.liked,
                applicationCount = model.downloadCount ?: 0,
                isBlinded = model.blinded,
                repliesCount = model.replyBoard.repliesCount
            )
        }

        fun fromReview(model: ContentFeedReview, myUserId: String?): ContentFeedItem {
            return ReviewFeedItem(
                review = model.review,
                myUserId = myUserId
            )
        }

        // Blinded items only offer the owner's action; other items depend on type and ownership
        fun buildActions(model: ContentFeedItem): List<SelectableItem> {
            // The blinded check must stay first so that a blinded review or itinerary never offers
            // Edit, Share or Report. A visible itinerary owned by someone else gives Share then
            // Report, and a visible own review gives Edit then Delete. The else branch is still
            // required because a when without a subject is not checked for exhaustiveness.
            return when {
                model.isBlinded() -> {
                    if(model.isMine()) {
                        listOf(SelectableItem.of(R.string.actionDelete))
                    }
                    else {
                        listOf()
                    }
                }
                model is ReviewFeedItem -> {
                    if (model.isMine()) {
                        listOf(
                            SelectableItem.of(R.string.actionEdit),
                            SelectableItem.of(R.string.actionDelete)
                        )
                    }
                    else {
                        listOf(SelectableItem.of(R.string.actionReport))
                    }
                }
                model is ItineraryFeedItem -> {
                    if (model.isMine()) {
                        listOf(
                            SelectableItem.of(R.string.actionShare),
                            SelectableItem.of(R.string.actionEdit),
                            SelectableItem.of(R.string.actionDelete)
                        )
                    }
                    else {
                        listOf(
                            SelectableItem.of(R.string.actionShare),
                            SelectableItem.of(R.string.actionReport)
                        )
                    }
                }
                else -> listOf()
            }
        }
    }
}
