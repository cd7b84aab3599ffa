/*
 * Models one review entry of a content feed for the R.layout.item_lounge_review row and also
 * serves as a MediaHandler and ProfileReviewItem. State starts from content.review and
 * content.resource, and bindReview later overwrites media, rating, comment, recent-trip flag and
 * visit date from a fresh Review. The comment field returns its value through collapseBlankLines,
 * and a property callback fills a blank comment from the review specification loaded by
 * loungeLogic. purchaseCollapsed switches the purchase text between plain and suffixed forms,
 * driven by the EllipsizingTextView through ellipsizeCallback.
 */
package app.feature.item

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import app.ext.collapseBlankLines
import app.extension2.safelyLaunch
import app.feature.image.MediaHandler
import listener.ContentActionListener
import app.logic.LoungeApi
import app.util.ResourceText
import com.telretec.triple.api.model.response.ContentFeedReview
import com.telretec.triple.api.model.response.ContentFeedType
import com.telretec.triple.api.model.response.ReplyBoardReview
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.view.widget.EllipsizingTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class ReviewFeedItem(

    content: ContentFeedReview,

    private val handler : ContentActionListener,

    private val loungeLogic: LoungeApi,

    myUserId: String?

): FeedItem(content.review.user, content.review.id, ContentFeedType.REVIEW), MediaHandler, ProfileReviewItem {

    private val review: ReplyBoardReview = content.review

    val resource: ReviewResource = content.resource

    private val communityResourceType = resource.type

    private val communityResourceId = resource.id

    /**
     * Prefers the resource's region and falls back to the review's own when the resource has none.
     */
    val regionId = resource.regionId ?: review.regionId

    override val viewType: Int = R.layout.item_lounge_review

    override val viewModel = ContentFeedItem.fromReview(content, myUserId)

    override val resourceId: String = review.resourceId

    override val resourceTypeEnum = ResourceType.fromString(review.resourceType)

    val comment: ObservableField<String> = TrimmedStringField()

    val name = content.resource.name

    val rating = ObservableField(review.rating)

    val isBlind = review.blind

    val mediaList = ObservableField(review.media)

    /**
     * Passing mediaList as a dependency makes this notify whenever mediaList changes. get()
     * recomputes on each read, so a blind review never shows media even with a non-empty list.
     */
    val isMediaListVisible = object : ObservableBoolean(mediaList) {

        override fun get(): Boolean {
            return !review.blind && !mediaList.get().isNullOrEmpty()
        }
    }

    /**
     * Requires both coordinates; one alone counts as no location.
     */
    val hasLocation = resource.latitude != null && resource.longitude != null

    override val recentTrip = ObservableBoolean(review.recentTrip)

    override val itemId: String get() = feedId

    override val resourceName: String? get() = name

    val visitDate = ObservableField(review.visitDate)

    val purchaseVerification = ObservableBoolean(review.purchaseVerification)

    val purchaseDescription = ObservableField(review.purchaseDescription)

    /**
     * Counts purchases beyond the first, never below zero: purchaseCount 3 gives 2, and 0 gives 0.
     */
    val purchaseCount = ObservableField((review.purchaseCount - 1).coerceAtLeast(0))

    /**
     * Starts false without running set, so purchaseDescription begins as the plain text. For
     * example, purchaseCount 4 with value true gives the description, a space and
     * feed_purchase_more formatted with 3.
     */
    val purchaseCollapsed = object : ObservableBoolean(false) {

        override fun set(value: Boolean) {
            super.set(value)
            if(value) {
                val moreCount = (review.purchaseCount - 1).coerceAtLeast(0)
                purchaseDescription.set("${review.purchaseDescription}" +
                        if(moreCount > 0) {
                            " ${ResourceText.format(R.string.feed_purchase_more, moreCount)}"
                        } else {
                            ""
                        }
                )
            }
            else {
                purchaseDescription.set(review.purchaseDescription)
            }
        }

    }

    val ellipsizeCallback = object: EllipsizingTextView.EllipsizeListener {

        override fun onInitialLayout(ellipsized: Boolean) {
            // A first layout that was not ellipsized switches to the suffixed form.
            purchaseCollapsed.set(!ellipsized)
        }

        override fun onExpand(view: EllipsizingTextView) {
            // Still ellipsized at expand switches to the suffixed form; otherwise the item goes to
            // handler.onContentRemoved.
            if(view.isEllipsized) {
                purchaseCollapsed.set(true)
            }
            else {
                handler.onContentRemoved(this@ReviewFeedItem)
            }
        }

        override fun onEllipsizeChanged(ellipsized: Boolean) {}
    }

    /**
     * The callback is registered before the initial set so that setting review.comment can trigger
     * a fill. ObservableField.set notifies only when the value changes, so a null initial comment
     * stays null without a load. The job's completion handler removes the callback from comment.
     */
    init {
        val job = Job()
        val callback = ObservableChangeListener()
        comment.addOnPropertyChangedCallback(callback)
        job.invokeOnCompletion(CancelOnError(comment, callback))
        comment.set(review.comment)
    }

    /**
     * A null review leaves every field unchanged. isMediaListVisible still reads the blind flag of
     * the constructor's review.
     */
    fun bindReview(review: Review?) {
        if (review != null) {
            mediaList.set(review.media)
            rating.set(review.rating)
            comment.set(review.comment)
            recentTrip.set(review.recentTrip)
            visitDate.set(review.visitDate)
        }
    }

    override fun onMediaClick(media: Media) {
        // indexOf gives -1 when the media is not in the list; only a null list falls back to 0.
        val index = mediaList.get()?.indexOf(media) ?: 0
        handler.onContentInserted(this, index)
    }

    /** Fills a blank comment with the rating description from the review specification. */
    inner class ObservableChangeListener : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The callback is only registered on comment, so the sender is that String field.
            val field = sender as ObservableField<String>
            if (!field.get().isNullOrBlank()) return

            // Each blank notification starts its own coroutine on a new main scope. The set inside
            // re-enters this callback and stops at the check above once the value is non-blank. A
            // null rating looks up key 0, and a missing rating section yields null.
            MainScope().safelyLaunch {
                field.set(
                    loungeLogic
                        .getReviewSpecification(review.resourceType, review.resourceId)
                        .rating?.description?.get(rating.get() ?: 0)
                )
            }
        }
    }

    /**
     * Used as a Job completion handler, it detaches listener on any outcome, not only when
     * throwable is non-null.
     */
    class CancelOnError(
        private val observable: Observable,
        private val listener: Observable.OnPropertyChangedCallback
    ): (Throwable?) -> Unit {

        override fun invoke(throwable: Throwable?) {
            observable.removeOnPropertyChangedCallback(listener)
        }
    }

    /**
     * Only reads are altered; the stored value stays raw, so change checks in set compare
     * unprocessed strings.
     */
    class TrimmedStringField: ObservableField<String>() {

        override fun get(): String? {
            return super.get()?.collapseBlankLines()
        }
    }
}
