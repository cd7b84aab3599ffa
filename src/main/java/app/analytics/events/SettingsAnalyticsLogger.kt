/*
 * Sends media and review interactions to the injected analytics sender, naming each event by a
 * string resource id, and gives the same sender to ContentEventTracker.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import app.attachment.toDisplayName
import com.telretec.triple.R.string as ResourceIds2
import app.feature.item.RegionFilter
import app.feature.item.ReviewListUiModel
import app.spot.MediaUiModel

class SettingsAnalyticsLogger(
    private val interaction: AnalyticsEventSender
) : ContentEventTracker(interaction),
    MediaEventListener {

    /**
     * Merges a map into the base params, so review_id comes from visitDate and type comes from the
     * media's display name.
     */
    override fun onMediaItemClick(model: ReviewListUiModel, media: MediaUiModel) {
        interaction.send(
            ResourceIds2.mediaItemClickEvent,
            faParam = createParams().addParams(mapOf(
                "review_id" to model.visitDate,
                "type" to media.type.toDisplayName()
            )),
        )
    }

    /**
     * Photo and delete clicks send the same five parameters and differ only in their event id.
     */
    override fun onPhotoClick(model: ReviewListUiModel) {
        interaction.send(
            ResourceIds2.photoClickEvent,
            faParam = createParams()
                .put("item_id", model.visitDate)
                .put("rel_poi_id", model.resourceId)
                .put("rel_poi_name", model.resourceName)
                .put("rel_content_type", model.resourceType)
        )
    }

    override fun onMediaDeleteClick(model: ReviewListUiModel) {
        interaction.send(
            ResourceIds2.mediaDeleteClickEvent,
            faParam = createParams()
                .put("item_id", model.visitDate)
                .put("rel_poi_id", model.resourceId)
                .put("rel_poi_name", model.resourceName)
                .put("rel_content_type", model.resourceType)
        )
    }

    /**
     * Sends the event with no parameters, so the chosen filter does not show up in the event.
     */
    override fun onMediaTypeSelected(model: RegionFilter) {
        interaction.send(ResourceIds2.mediaTypeSelectedEvent)
    }

}
