/*
 * Sends clip list analytics through the base tracker's trackEvent. For image banners it first
 * reports an impression or click to the inventory logic, then tracks an event keyed by the banner
 * id. Clip events carry a one-based position plus content type, id and title.
 */
package com.telretec.triple.feature.clip.list

import analytics3.FaParam
import analytics2.AnalyticsEventSender as UserInteraction
import app.logic.InventoryLogic
import res.Strings
import tracking2.BaseTracker

class ClipListEventLoggerImpl(
    userInteraction: UserInteraction,
    private val inventoryLogic: InventoryLogic
): BaseTracker(userInteraction), ClipListEventLogger {

    override fun logBannerView(imageBanner: ClipImageBannerUiModel) {
        // The inventory report goes before the analytics event, keyed by the banner's ads id.
        inventoryLogic.sendClipBannerImpression(imageBanner.id)

        trackEvent(
            Strings.CLIP_LIST_BANNER_VIEW,
            FaParam("event_id" to imageBanner.id)
        )
    }

    override fun logClipPlay(clip: ClipListUiModel, position: Int) {
        // The position is logged plus one, so a clip at index 0 is sent as position 1.
        trackEvent(
            Strings.CLIP_LIST_PLAY,
            FaParam(
                "position" to position + 1,
                "content_type" to clip.contentType,
                "item_id" to clip.id,
                "item_name" to clip.title
            )
        )
    }

    override fun logClipClick(clip: ClipListUiModel, position: Int) {
        // Carries the same parameters as a play, so plays and clicks on one item line up.
        trackEvent(Strings.CLIP_LIST_CLICK,
            FaParam(
                "position" to position + 1,
                "content_type" to clip.contentType,
                "item_id" to clip.id,
                "item_name" to clip.title
            )
        )
    }

    override fun logBannerClick(imageBanner: ClipImageBannerUiModel) {
        inventoryLogic.sendClipBannerClick(imageBanner.id)

        trackEvent(
            Strings.CLIP_LIST_BANNER_CLICK,
            FaParam("event_id" to imageBanner.id)
        )
    }

    override fun logRefresh() {
        trackEvent(Strings.CLIP_LIST_REFRESH)
    }
}
