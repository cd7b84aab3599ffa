/*
 * Maps each ClipEventListener callback to an analytics event sent through the inherited
 * trackEvent. Parameters come from the clip and, for resource events, also from the resource and
 * its position. Ad clips also report impressions, progress and clicks to InventoryLogic before
 * their analytics event is sent. Two private builders supply the parameter sets most callbacks
 * reuse, while the seek and ad-click events build their own. Seek events are sent only for ad
 * clips.
 */
package com.telretec.triple.feature.clip.detail

import analytics3.FaParam
import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUiModel
import events.ResourceIds
import app.ext.CountFormatter
import analytics2.AnalyticsEventSender
import app.logic.InventoryLogic
import tracking2.BaseTracker

/**
 * userInteraction goes straight to BaseTracker, and inventoryLogic is kept only for the ad
 * reporting calls.
 */
class ClipEventTracker(
    userInteraction: AnalyticsEventSender,
    private val inventoryLogic: InventoryLogic
) : BaseTracker(userInteraction), ClipEventListener {

    /**
     * Builds the content type, id and title set that most clip callbacks send as-is or extend with
     * putAllNonNull.
     */
    private fun buildClipParams(uiModel: ClipUiModel): FaParam {
        return FaParam(
            "content_type" to uiModel.contentType,
            "item_id" to uiModel.id,
            "item_name" to uiModel.title,
        )
    }

    /**
     * Extends the clip fields with the resource's type, id and title; the position is shifted by
     * one, so 0 is sent as 1 and 4 as 5.
     */
    private fun buildResourceParams(uiModel: ClipResourceUiModel, clipUiModel: ClipUiModel, position: Int): FaParam {
        return FaParam(
            "content_type" to clipUiModel.contentType,
            "item_id" to clipUiModel.id,
            "item_name" to clipUiModel.title,
            "resource_type" to uiModel.type,
            "resource_id" to uiModel.id,
            "resource_name" to uiModel.title,
            "position" to position + 1,
        )
    }

    /**
     * For ads the impression is first reported to InventoryLogic by ad id, then the analytics
     * impression is tracked for every clip type.
     */
    override fun onClipImpression(clip: ClipUiModel) {
        (clip as? ClipUiModel.Ad)?.let { inventoryLogic.sendAdStoryView(it.id) }
        // The duration is rounded only when videoDuration is non-null; otherwise the let yields
        // null, and that null pair goes to putAllNonNull.
        trackEvent(
            ResourceIds.clipImpression,
            buildClipParams(clip).putAllNonNull(
                "content_duration" to clip.videoDuration?.let { with(CountFormatter) { it.roundToDigits(1) } },
            )
        )
    }

    /**
     * Sent without parameters, so the event carries no clip identity.
     */
    override fun onClipViewed() {
        trackEvent(ResourceIds.clipViewed)
    }

    /**
     * The four resource callbacks differ only in event id, and each sends buildResourceParams with
     * the same position shift.
     */
    override fun onResourceClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(
            ResourceIds.resourceClick,
            buildResourceParams(resource, clip, position)
        )
    }

    override fun onResourceShow(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(
            ResourceIds.resourceShow,
            buildResourceParams(resource, clip, position)
        )
    }

    override fun onResourceDetailClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(
            ResourceIds.resourceDetailClick,
            buildResourceParams(resource, clip, position)
        )
    }

    override fun onResourceLongClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(
            ResourceIds.resourceLongClick,
            buildResourceParams(resource, clip, position)
        )
    }

    /**
     * Only ad clips produce an event and any other clip returns without tracking. For ads the id
     * goes under event_id instead of item_id, and the start and stop times are sent unrounded.
     */
    override fun onClipSeek(clip: ClipUiModel, startTime: Float, stopTime: Float) {
        if (clip is ClipUiModel.Ad) {
            trackEvent(
                ResourceIds.videoSeek,
                FaParam(
                    "content_type" to clip.contentType,
                    "event_id" to clip.id,
                    "content_duration" to clip.videoDuration?.let { with(CountFormatter) { it.roundToDigits(1) } },
                    "seek_from" to startTime,
                    "seek_to" to stopTime,
                )
            )
        }
    }

    /**
     * Ads first report the raw progressTime to InventoryLogic; the analytics event is then tracked
     * for any clip type.
     */
    override fun onClipProgress(clip: ClipUiModel, progressTime: Float) {
        (clip as? ClipUiModel.Ad)?.let { inventoryLogic.sendAdStoryDuration(it.id, progressTime) }
        // Two chained putAllNonNull calls add duration and progress; progressTime is a non-null
        // Float, so only the duration pair can hold null.
        trackEvent(
            ResourceIds.clipProgress,
            buildClipParams(clip)
                .putAllNonNull("content_duration" to clip.videoDuration?.let { with(CountFormatter) { it.roundToDigits(1) } })
                .putAllNonNull("content_progress_time" to progressTime)
        )
    }

    /**
     * This and the following click callbacks each send their own event id with the unchanged clip
     * parameters from buildClipParams.
     */
    override fun onClipSaveClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipSaveClick, buildClipParams(clip))
    }

    override fun onClipPinClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipPinClick, buildClipParams(clip))
    }

    override fun onClipLikeClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipLikeClick, buildClipParams(clip))
    }

    override fun onClipFollowClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipFollowClick, buildClipParams(clip))
    }

    override fun onClipSubscribeClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipSubscribeClick, buildClipParams(clip))
    }

    override fun onClipCommentClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipCommentClick, buildClipParams(clip))
    }

    override fun onClipUserClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipUserClick, buildClipParams(clip))
    }

    override fun onClipMoreClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipMoreClick, buildClipParams(clip))
    }

    override fun onClipBookmarkClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipBookmarkClick, buildClipParams(clip))
    }

    override fun onClipDeleteClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipDeleteClick, buildClipParams(clip))
    }

    override fun onClipReportClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipReportClick, buildClipParams(clip))
    }

    /**
     * The click goes to InventoryLogic before analytics, and the event sends the ad's link as url
     * in place of the title.
     */
    override fun onAdClick(ad: ClipUiModel.Ad) {
        inventoryLogic.sendAdClick(ad.id)
        trackEvent(
            ResourceIds.adClick,
            FaParam(
                "content_type" to ad.contentType,
                "item_id" to ad.id,
                "url" to ad.link
            )
        )
    }

    /**
     * Like onClipViewed, this is sent with no parameters.
     */
    override fun logScrollEnd() {
        trackEvent(ResourceIds.clipScrollEnd)
    }

    /**
     * The remaining log callbacks follow one pattern: a fixed event id each, with clip or resource
     * parameters from the shared builders.
     */
    override fun logMute(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipMute, buildClipParams(clip))
    }

    override fun logUnmute(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipUnmute, buildClipParams(clip))
    }

    override fun logCollapse(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipCollapse, buildClipParams(clip))
    }

    override fun logExpand(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipExpand, buildClipParams(clip))
    }

    override fun logResourceLike(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(ResourceIds.resourceLike, buildResourceParams(resource, clip, position))
    }

    override fun logResourceUnlike(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int) {
        trackEvent(ResourceIds.resourceUnlike, buildResourceParams(resource, clip, position))
    }

    override fun logUserListOpen(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipUserListOpen, buildClipParams(clip))
    }

    override fun logProfileClick(clip: ClipUiModel) {
        trackEvent(ResourceIds.clipProfileClick, buildClipParams(clip))
    }
}
