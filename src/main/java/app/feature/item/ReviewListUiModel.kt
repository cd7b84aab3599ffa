/*
 * Backs one review row in a feed list with data-binding observables built from a
 * ContentFeedReview. The constructor copies the review's fields into observables. It sets the
 * comment only after attaching DescriptionEmptyCallback, so a blank comment starts a specification
 * lookup that fills it with the rating description. The ellipsize callback and purchaseExpanded
 * work together: the purchase text view reports its layout state, which switches
 * purchaseDescription between the plain text and the text with the extra purchase count.
 * applyReview later pushes an updated Review into the same observables.
 */
package app.feature.item

import com.telretec.triple.R
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.ext.collapseBlankLines
import app.feature.image.MediaHandler
import listener.ReviewListener
import app.logic.ReviewLogic
import app.di2.ResourceIdTable
import app.di2.ResourceIds2
import app.util.ResourceText

import com.telretec.triple.api.model.response.ContentFeedReview
import com.telretec.triple.api.model.response.ReplyBoardReview
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.view.widget.EllipsizingTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

import app.extension2.safelyLaunch

import share.BaseItem

class ReviewListUiModel(
    content: ContentFeedReview,
    private val handler: ReviewListener,
    private val reviewLogic: ReviewLogic,
    myUserId: String?
) : BaseItem(content.review.id), MediaHandler {

    private val review: ReplyBoardReview = content.review
    val resource: ReviewResource = content.resource

    val regionId = resource.regionId

    val layoutRes = ResourceIdTable.item_review

    val reviewInfo = ContentFeedItem.fromReview(content, myUserId)
    val resourceId = review.resourceId
    val resourceType = ResourceType.fromString(review.resourceType)

    val comment = ReviewCommentObservable()

    val resourceName = content.resource.name
    val rating = ObservableField(review.rating)
    val blind = review.blind
    val media = ObservableField(review.media)
    /**
     * Built with media as a dependency, so bindings re-read it when media changes; it is false
     * when the review is blind or media is null or empty.
     */
    val hasMedia = object : ObservableBoolean(media) {
        override fun get() = !review.blind && media.get()?.isNotEmpty() ?: false
    }
    val recentTrip = ObservableBoolean(review.recentTrip)
    val purchaseVerification = ObservableBoolean(review.purchaseVerification)
    val purchaseDescription = ObservableField(review.purchaseDescription)
    /**
     * Counts purchases beyond the first: 3 becomes 2, and 1 or 0 both become 0.
     */
    val purchaseCount = ObservableField((review.purchaseCount - 1).coerceAtLeast(0))
    /**
     * Rewrites purchaseDescription on every set, so the text follows the expanded state. Expanded
     * with purchaseCount 3, it appends additionalPurchaseCount formatted with 2; with
     * purchaseCount 1, nothing is appended.
     */
    val purchaseExpanded = object : ObservableBoolean(false) {
        override fun set(value: Boolean) {
            super.set(value)

            if (value) {
                val description = review.purchaseDescription
                val count = (review.purchaseCount - 1).coerceAtLeast(0)
                purchaseDescription.set(
                    buildString {
                        append(description)
                        if (count > 0) {
                            append(" ${ResourceText.format(R.string.additionalPurchaseCount, count)}")
                        }
                    }
                )
            } else {
                purchaseDescription.set(review.purchaseDescription)
            }
        }
    }

    val ellipsizeCallback = object : EllipsizingTextView.EllipsizeListener {
        override fun onEllipsizeChanged(isEllipsizing: Boolean) {}

        // When the text fits without ellipsis on first layout, the row starts expanded, so the
        // count suffix shows at once.
        override fun onInitialLayout(isEllipsizing: Boolean) {
            purchaseExpanded.set(!isEllipsizing)
        }

        // A tap on truncated text expands it; a tap on text already shown in full counts as a
        // click on the whole review.
        override fun onExpand(view: EllipsizingTextView) {
            if (view.isEllipsized) {
                purchaseExpanded.set(true)
            } else {
                handler.onReviewClicked(this@ReviewListUiModel)
            }
        }
    }

    val visitDate = ObservableField(review.visitDate)

    init {
        // Fills an empty comment with the rating description of the resource's review spec
        val job = Job()
        val listener = DescriptionEmptyCallback()
        comment.addOnPropertyChangedCallback(listener)
        job.invokeOnCompletion { _ ->
            comment.removeOnPropertyChangedCallback(listener)
        }
        // Must come after the callback is attached, so a blank initial comment also triggers the
        // lookup.
        comment.set(review.comment)
    }

    override fun onMediaClick(position: Media) {
        // A null media list gives index 0, and a media item not found in the list gives -1.
        val index = media.get()?.indexOf(position) ?: 0
        handler.onReviewPositionChanged(this, index)
    }

    fun applyReview(review: Review?) {
        if (review == null) {
            return
        }

        // Setting comment below runs DescriptionEmptyCallback again, so a blank updated comment is
        // also replaced by the rating description. Fields not set here, such as the purchase data,
        // keep their constructor values.
        media.set(review.media)
        rating.set(review.rating)
        comment.set(review.comment)
        recentTrip.set(review.recentTrip)
        visitDate.set(review.visitDate)
    }

    /**
     * Every read passes the stored value through collapseBlankLines, while the stored value itself
     * stays as it was set.
     */
    class ReviewCommentObservable : ObservableField<String>() {
        override fun get(): String? {
            return super.get()?.collapseBlankLines()
        }
    }

    private inner class DescriptionEmptyCallback : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The cast holds because this callback is only registered on comment.
            val field = sender as ObservableField<String>

            if (!field.get().isNullOrBlank()) {
                return
            }

            // Launches in a new MainScope for each change. Writing the found description back
            // fires this callback again, but the non-blank value returns early at the check above.
            MainScope().safelyLaunch {
                // 해당 resource 에 대한 spec 정보 조회
                val spec = reviewLogic.getSpecification(
                    category = review.resourceType,
                    categoryCode = review.resourceId
                )

                // set review.comment
                spec.rating?.description?.let { description ->
                    description[this@ReviewListUiModel.rating.get() ?: 0]
                }.also {
                    field.set(it)
                }
            }
        }
    }
}
