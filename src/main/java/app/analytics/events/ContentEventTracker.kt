/*
 * Turns user actions on content feed items into analytics events. Each callback picks a
 * string-resource event id, builds an FaParam from the item's fields and hands both to the
 * injected AnalyticsEventSender. The class is open, and ProfileEventTracker and ReviewEventTracker
 * extend it, so they inherit these content callbacks and the createParams helper. No state is kept
 * between calls.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds2
import app.feature.item.ContentFeedItem
import com.telretec.triple.api.model.response.ResourceType

open class ContentEventTracker(
    private val interaction: AnalyticsEventSender
) : ContentEventListener {

    override fun onItemShareClick(model: ContentFeedItem) {
        interaction.send(
            ResourceIds2.contentItemShareClick, createParams()
                .put("item_id", model.getItemId())
        )
    }

    override fun onItemViewClick(model: ContentFeedItem) {
        interaction.send(
            ResourceIds2.contentItemViewClick, FaParam(
                "item_id" to model.getItemId()
            )
        )
    }

    /**
     * Returns a new FaParam on each call, so parameters put for one event do not carry into the
     * next event built here.
     */
    fun createParams() = FaParam()

    /**
     * Only the event id changes with the kind of item; no parameters are sent, not even the item
     * id.
     */
    override fun onMoreMenuClick(model: ContentFeedItem) {
        when (model) {
            is ContentFeedItem.ItineraryFeedItem -> interaction.send(ResourceIds2.contentItineraryMoreMenuClick)
            is ContentFeedItem.ReviewFeedItem -> interaction.send(ResourceIds2.contentReviewMoreMenuClick)
        }
    }

    override fun onItemDeleteClick(model: ContentFeedItem) {
        interaction.send(ResourceIds2.contentItemDeleteClick, createParams())
    }

    /**
     * Chooses one of four event ids: itinerary or review, each split by whether the item's liked
     * flag is set at the moment of the click. Every variant carries item_id.
     */
    override fun onItemReportClick(model: ContentFeedItem) {
        when (model) {
            is ContentFeedItem.ItineraryFeedItem -> {
                if (model.liked.get())
                    interaction.send(
                        ResourceIds2.contentItineraryReportClickLiked,
                        createParams().putPair("item_id" to model.getItemId())
                    )
                else
                    interaction.send(
                        ResourceIds2.contentItineraryReportClick,
                        createParams().putPair("item_id" to model.getItemId())
                    )
            }
            is ContentFeedItem.ReviewFeedItem -> {
                if (model.liked.get())
                    interaction.send(ResourceIds2.contentReviewReportClickLiked, createParams().put("item_id", model.getItemId()))
                else
                    interaction.send(ResourceIds2.contentReviewReportClick, createParams().put("item_id", model.getItemId()))
            }
        }
    }

    override fun onItemSaveClick(model: ContentFeedItem) {
        interaction.send(ResourceIds2.contentItemSaveClick, createParams())
    }

    override fun onRepliesClick(
        model: ContentFeedItem, tab: String?, sort: String?
    ) {
        // These vals are declared without values and assigned once in each branch; Kotlin's
        // definite-assignment check accepts this only because the when covers every case of model.
        val contentType: ResourceType
        val relPoiId: String?
        val relContentType: ResourceType?

        when (model) {
            is ContentFeedItem.ItineraryFeedItem -> {
                contentType = ResourceType.ITINERARY
                relPoiId = null
                relContentType = null
            }

            is ContentFeedItem.ReviewFeedItem -> {
                // A review for a resource with resourceId p1 sends rel_poi_id p1 together with
                // that resource's type value. An itinerary leaves both fields null.
                contentType = ResourceType.REVIEW
                relPoiId = model.resourceId
                relContentType = model.resourceType
            }
        }

        interaction.send(
            ResourceIds2.contentRepliesClick, createParams()
                .putPair("item_id" to model.getItemId())
                .putPair("content_type" to contentType.value)
                .putPair("rel_poi_id" to relPoiId)
                .putPair("rel_content_type" to relContentType?.value)
                .putPair("tab_name" to tab)
                .putPair("selected" to sort)
        )
    }
}
