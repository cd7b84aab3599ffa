/*
 * Sends review detail analytics events through an event sender, with one string-resource event
 * name per action. Every event starts from a base parameter set holding the review id and, when
 * present, the region id. Media and resource events add their own keys on top of that base.
 */
package app.review.detail

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.image.Media

class ReviewTrackerImpl(
    private val regionId: String?,
    private val reviewId: String,
    private val interaction: AnalyticsEventSender
) : ReviewTracker {

    /**
     * Returns a new parameter object on each call, so keys added for one event do not carry into
     * the next. A null or blank region id is left out rather than sent empty.
     */
    fun buildParams(): FaParam {
        return FaParam().apply {
            if (!regionId.isNullOrBlank()) {
                put("region_id", regionId)
            }
            put("item_id", reviewId)
        }
    }

    override fun logModelClick(model: ReviewModel.BottomModel) {
        // The liked state is read from the model's current value, and both false and a null value
        // log the plain model click.
        when (model.getLiked().value) {
            true -> {
                interaction.send(R.string.reviewLikedModelClick, buildParams())
            }
            else -> {
                interaction.send(R.string.reviewModelClick, buildParams())
            }
        }
    }

    override fun logHeaderView(isHeader: Boolean) {
        if (isHeader) {
            interaction.send(R.string.reviewHeaderView, buildParams())
        } else {
            interaction.send(R.string.reviewNonHeaderView, buildParams())
        }
    }

    override fun logReportClick() {
        interaction.send(R.string.reviewReportClick, buildParams())
    }

    override fun logDeleteClick() {
        interaction.send(R.string.reviewDeleteClick, buildParams())
    }

    override fun logAiSummaryClick() {
        interaction.send(R.string.reviewAiSummaryClick, buildParams())
    }

    override fun logMediaClick(media: Media) {
        // The type key takes the media's label, which is null for UNKNOWN media. review_id repeats
        // the id already sent under item_id.
        interaction.send(
            R.string.reviewMediaClick,
            buildParams().putAllNonNull(
                "type" to media.getMediaType().toLabel(),
                "review_id" to reviewId
            )
        )
    }

    override fun logResourceClick(resource: ReviewResource) {
        // The base params already hold item_id as the review id. This call then puts the resource
        // id under item_id and the review id under source_id.
        interaction.send(
            R.string.reviewResourceClick,
            buildParams()
                .putPair("item_id" to resource.id)
                .putPair("source_id" to reviewId)
        )
    }

    override fun logWriteClick() {
        interaction.send(R.string.reviewWriteClick, buildParams())
    }

    override fun logSortClick() {
        interaction.send(R.string.reviewSortClick, buildParams())
    }

    /**
     * Uses the same parameter layout as the resource click.
     */
    override fun logShareClick(resource: ReviewResource) {
        interaction.send(
            R.string.reviewShareClick,
            buildParams()
                .putPair("item_id" to resource.id)
                .putPair("source_id" to reviewId)
        )
    }

    /**
     * Uses the same parameter layout as the resource click.
     */
    override fun logLikeClick(resource: ReviewResource) {
        interaction.send(
            R.string.reviewLikeClick,
            buildParams()
                .putPair("item_id" to resource.id)
                .putPair("source_id" to reviewId)
        )
    }
}
