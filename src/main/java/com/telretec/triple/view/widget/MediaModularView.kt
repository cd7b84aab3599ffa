package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.feature.image.MediaHandler
import app.feature.image.MediaLayoutType
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.MediaType

/**
 * Shows a review's media in one of the modular layouts picked by MediaLayoutType: the video
 * layouts when any medium is a video, otherwise the image layout for one to four media or the
 * "more" layout. With no media the view is hidden.
 */
class MediaModularView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun setMedia(mediaList: List<Media>?, handler: MediaHandler?) {
        removeAllViews()
        val media = mediaList.orEmpty()
        isVisible = media.isNotEmpty()
        if (media.isEmpty()) return

        val hasVideo = media.any { it.getMediaType() == MediaType.VIDEO }
        val type = if (hasVideo) {
            when (media.size) {
                1 -> MediaLayoutType.TYPE_1_VIDEO
                2 -> MediaLayoutType.TYPE_2_VIDEO
                else -> MediaLayoutType.TYPE_3_VIDEO
            }
        } else {
            when (media.size) {
                1 -> MediaLayoutType.TYPE_1
                2 -> MediaLayoutType.TYPE_2
                3 -> MediaLayoutType.TYPE_3
                4 -> MediaLayoutType.TYPE_4
                else -> MediaLayoutType.TYPE_MORE
            }
        }

        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), type.resId, this, true)
        // data binding variable ids of the modular layouts: the click handler and the media list
        binding.setVariable(56, handler)
        binding.setVariable(57, media)
    }
}
