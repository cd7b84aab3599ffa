/*
 * Adds callbacks for writing a review and for review photos to the content-item callbacks from
 * ContentEventListener.
 */
package app.analytics.events

import app.feature.item.ItineraryPreviewItem
import app.feature.item.RegionFilterItem

interface ReviewEventListener : ContentEventListener {
    fun onWriteReviewClick(model: RegionFilterItem)

    fun onReviewPhotoClick(model: ItineraryPreviewItem)
}
