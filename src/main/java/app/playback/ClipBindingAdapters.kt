/*
 * Provides data binding adapters that turn clip values into view state: icons, line limits, resize
 * mode, geotag and count text, thumbnail sizing and animated visibility. Adapters taking nullable
 * values return early on null, leaving the view as it was.
 */
package app.playback

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.animation.ViewAnimator
import app.binding.loadImage
import app.di2.DrawableResources
import app.ext.CountFormatter
import app.geotag.formatGeotagTitle
import com.telretec.triple.api.model.response.NamedGeotag

@BindingAdapter("audioEnabled")
fun ImageButton.setEnabledIcon(enabled: Boolean) {
    setImageResource(
        if (enabled) DrawableResources.ic_clip_audio_on else DrawableResources.ic_clip_audio_off
    )
}

@BindingAdapter("expandedMaxLines")
fun TextView.setExpandedMaxLines(expanded: Boolean?) {
    // Null keeps the current maxLines; false collapses to a single line.
    if (expanded == null) return
    maxLines = if (expanded) Int.MAX_VALUE else 1
}

@BindingAdapter("wideScreenResize")
fun PlayerView.setWideScreenResize(isWideScreen: Boolean) {
    // Wide screens fit the whole frame; otherwise the video fills the width.
    resizeMode = if (isWideScreen) AspectRatioFrameLayout.RESIZE_MODE_FIT
    else AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
}

/**
 * With requireAll, the adapter runs only when a layout sets all four attributes.
 */
@BindingAdapter(
    value = [
        "geotags",
        "geotagTotalCount",
        "geotagOverTwo",
        "enabledGeotagTotalCount"
    ],
    requireAll = true
)
fun TextView.setGeotagsText(
    geotags: List<NamedGeotag>,
    viewCount: Long,
    overTwoGeotags: Boolean,
    visibleViewCount: Boolean
) {
    val text = formatGeotagTitle(context, geotags, viewCount, overTwoGeotags, visibleViewCount)
    setText(text)
}

@BindingAdapter("viewCountText")
fun TextView.setViewCountText(count: Long?) {
    if (count == null) return
    setText(CountFormatter.formatCount(count))
}

@BindingAdapter("played")
fun ImageButton.setPlayedIcon(played: Boolean) {
    setImageResource(
        if (played) DrawableResources.ic_clip_pause else DrawableResources.ic_clip_play
    )
}

@BindingAdapter(
    value = [
        "wide",
        "thumbnailUrl",
        "thumbnailWidth",
        "thumbnailHeight"
    ],
    requireAll = true
)
fun ImageView.loadThumbnail(isWideScreen: Boolean, url: String, width: Int, height: Int) {
    // The cast needs a ConstraintLayout parent.
    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
    // A 1080 by 1920 thumbnail on a non-wide screen gives ratio "1080:1920" and no fitCenter; wide
    // screens or any zero dimension clear the ratio and use fitCenter.
    val noKeepRatio = isWideScreen || width == 0 || height == 0
    val dimensionRatio = if (noKeepRatio) null else "$width:$height"
    loadImage(imageView = this, url = url, fitCenter = noKeepRatio)
    layoutParams.dimensionRatio = dimensionRatio
    // Reassigning the params applies the changed ratio to the view.
    setLayoutParams(layoutParams)
}

@BindingAdapter("animVisibility")
fun ImageButton.setVisibilityAnimated(show: Boolean?) {
    if (show == null) return
    if (show) ViewAnimator.fadeIn(this)
    else ViewAnimator.fadeOut(this)
}
