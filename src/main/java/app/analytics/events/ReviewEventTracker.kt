/*
 * Sends the two review events through AnalyticsEventSender and inherits all content-item events
 * from ContentEventTracker.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds2
import app.feature.item.ItineraryPreviewItem
import app.feature.item.RegionFilterItem

class ReviewEventTracker(
    private val interaction: AnalyticsEventSender
) : ContentEventTracker(
    interaction
),
    ReviewEventListener {

    /**
     * Sends the event id alone, with no parameters.
     */
    override fun onWriteReviewClick(model: RegionFilterItem) {
        interaction.send(
            ResourceIds2.reviewWriteClick,
        )
    }

    /**
     * Builds the FaParam directly with the preview's id as item_id, without going through
     * createParams.
     */
    override fun onReviewPhotoClick(model: ItineraryPreviewItem) {
        interaction.send(
            ResourceIds2.reviewPhotoClick, FaParam(
                "item_id" to model.id
            )
        )
    }
}
