/*
 * Declares the clip screen's interaction and logging callbacks. Clip-level ones take the clip, and
 * resource-level ones also take the resource and its position. ClipEventTracker implements them
 * and turns most into analytics events.
 */
package com.telretec.triple.feature.clip.detail

import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUiModel

interface ClipEventListener {

    fun onClipImpression(clip: ClipUiModel)
    fun onClipViewed()

    /**
     * ClipEventTracker reports position plus one, so a position of 0 is logged as 1.
     */
    fun onResourceClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)
    fun onResourceShow(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)
    fun onResourceDetailClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)
    fun onResourceLongClick(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)


    /**
     * Times are Floats, and ClipEventTracker records a seek only for ad clips, sending startTime
     * and stopTime as seek_from and seek_to.
     */
    fun onClipSeek(clip: ClipUiModel, startTime: Float, stopTime: Float)
    fun onClipProgress(clip: ClipUiModel, progressTime: Float)

    fun onClipSaveClick(clip: ClipUiModel)
    fun onClipPinClick(clip: ClipUiModel)
    fun onClipLikeClick(clip: ClipUiModel)
    fun onClipFollowClick(clip: ClipUiModel)
    fun onClipSubscribeClick(clip: ClipUiModel)
    fun onClipCommentClick(clip: ClipUiModel)
    fun onClipUserClick(clip: ClipUiModel)
    fun onClipMoreClick(clip: ClipUiModel)
    fun onClipBookmarkClick(clip: ClipUiModel)
    fun onClipDeleteClick(clip: ClipUiModel)
    fun onClipReportClick(clip: ClipUiModel)

    /**
     * Takes the Ad subtype directly, so callers must narrow the clip before calling.
     */
    fun onAdClick(ad: ClipUiModel.Ad)

    /**
     * The log-prefixed callbacks also end in trackEvent in ClipEventTracker, and logScrollEnd is
     * sent with no parameters.
     */
    fun logScrollEnd()
    fun logMute(clip: ClipUiModel)
    fun logUnmute(clip: ClipUiModel)
    fun logCollapse(clip: ClipUiModel)
    fun logExpand(clip: ClipUiModel)
    fun logResourceLike(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)
    fun logResourceUnlike(resource: ClipResourceUiModel, clip: ClipUiModel, position: Int)
    fun logUserListOpen(clip: ClipUiModel)
    fun logProfileClick(clip: ClipUiModel)
}
