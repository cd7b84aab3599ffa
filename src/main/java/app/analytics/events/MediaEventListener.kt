/*
 * Adds callbacks for review-list photos and media, and for choosing a media-type filter, to the
 * content-item callbacks from ContentEventListener.
 */
package app.analytics.events

import app.feature.item.ReviewListUiModel
import app.feature.item.RegionFilter
import app.spot.MediaUiModel

interface MediaEventListener : ContentEventListener {
    fun onPhotoClick(model: ReviewListUiModel)
    fun onMediaDeleteClick(model: ReviewListUiModel)
    fun onMediaItemClick(
        model: ReviewListUiModel,
        media: MediaUiModel
    )

    fun onMediaTypeSelected(model: RegionFilter)
}
