/*
 * Extends ImpressionListener with callbacks that carry a clip, ad, user or resource, pairing the
 * resource ones with a position. Each method returns Unit, so implementers act only through side
 * effects.
 */
package com.telretec.triple.feature.clip.detail

import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUiModel
import app.clip.ui.ClipUserUiModel
import app.impression.ImpressionListener

interface ClipPlaybackListener : ImpressionListener {

    fun onClipStarted(clip: ClipUiModel)
    fun onClipPaused(clip: ClipUiModel)
    fun onClipEnded(clip: ClipUiModel)
    fun onClipPlayClick(clip: ClipUiModel)
    fun onClipPlayRange(clip: ClipUiModel, startTime: Float, stopTime: Float)
    fun onAdPlayed(clip: ClipUiModel.Ad)

    fun onClipSelected(clip: ClipUiModel)
    fun onClipFocused(clip: ClipUiModel)

    /**
     * Unlike the resource callbacks in ClipEventListener, these pass no owning clip.
     */
    fun onResourceSelected(resource: ClipResourceUiModel, position: Int)

    fun onUserClick(clip: ClipUserUiModel)
    fun onClipResourceClick(resource: ClipResourceUiModel, position: Int)
}
