package com.telretec.triple.feature.clip.detail

import app.clip.ui.ClipResourceUiModel
import app.clip.ui.ClipUiModel
import app.clip.ui.ClipUserUiModel
import app.impression.ImpressionListener

/**
 * Handler of the clip detail item layouts (bound as their handler variable): the clip, its
 * resources and its users report clicks and played ranges here, and impressions come through
 * ImpressionListener. ClipActivity implements it.
 */
interface ClipDetailViewModel : ImpressionListener {
    fun onScrapClick(clip: ClipUiModel)
    fun onAdClick(clip: ClipUiModel.Ad)

    /**
     * Times are in seconds, as the time bar reports them.
     */
    fun onVideoPlayed(clip: ClipUiModel, startTime: Float, stopTime: Float)
    fun onMoreClick(clip: ClipUiModel)
    fun onPlayPauseClick(clip: ClipUiModel)
    fun onMuteClick(clip: ClipUiModel)
    fun onUserClick(clip: ClipUserUiModel)
    fun onExpandClick(clip: ClipUiModel)

    /**
     * The position is the index of the resource within the clip.
     */
    fun onResourceLikeClick(resource: ClipResourceUiModel, position: Int)
    fun onResourceClick(resource: ClipResourceUiModel, position: Int)
    fun onProfileClick(clip: ClipUiModel)
}
