/*
 * Contract for logging review detail events. Each method reports one user action or view, and some
 * carry the clicked model, media or resource.
 */
package app.review.detail

import com.telretec.triple.api.model.response.ReviewResource
import com.telretec.triple.api.model.response.image.Media

interface ReviewTracker {

    fun logModelClick(model: ReviewModel.BottomModel)

    fun logHeaderView(isHeader: Boolean)

    fun logReportClick()

    fun logDeleteClick()

    fun logAiSummaryClick()

    fun logMediaClick(media: Media)

    fun logResourceClick(resource: ReviewResource)

    fun logWriteClick()

    fun logSortClick()

    fun logShareClick(resource: ReviewResource)

    fun logLikeClick(resource: ReviewResource)
}
