/*
 * Binding helpers push review data into text and image views, and each returns early when its
 * input is null, leaving the view unchanged. The text binders build the like line from string
 * resources. The avatar binder decides, per list position, whether to show a photo, a "more" icon
 * or nothing. The media binder resizes an image inside its ConstraintLayout to the media's aspect
 * ratio.
 */
package app.review.detail

import com.telretec.triple.R
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.di2.ColorResources
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.di2.ViewIds
import app.extension.getStringFormatted
import app.extension.getStringRes
import app.glide.AppGlideOption
import app.util.SpannableHelper
import com.bumptech.glide.Glide
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.image.Media

fun TextView.bindLikeSummary(summary: LikeSummary?) {
    summary ?: return
    // With a positive count, the text joins the two like strings and the formatted count, then
    // colors only the count substring. A zero or negative count shows just the first like string.
    val text = if (summary.count > 0) {
        val like = getStringRes(R.string.likeReview)
        val likes = getStringRes(R.string.likeReviews)
        val count = getStringFormatted(R.string.nPeopleLikeIt, summary.count)
        val text = "$like $likes $count"
        SpannableHelper.foreColor(
            context,
            text,
            count,
            ColorResources.likeCountHighlight
        )
    } else {
        getStringRes(R.string.likeReview)
    }

    setText(text)
}

fun TextView.bindLikeName(summary: LikeSummary?) {
    summary ?: return
    text = summary.name
}

fun ImageView.bindUserAvatar(users: List<User>?, position: Int) {
    users ?: return

    // shown for an existing user and for the extra slot right after the last one
    val isSolo = !(users.size != position && users.getOrNull(position) == null)
    // Example: with 3 users, position 3 is the extra slot and gets the more icon, while position 4
    // fails isSolo and is hidden. With an empty list, position 0 is still made visible but loads
    // nothing.
    val isMultiple = users.isNotEmpty() && users.size == position

    if (isSolo) {
        isVisible = true

        if (isMultiple) {
            setImageResource(DrawableResources.avatarMore)
        } else {
            val user = users.getOrNull(position)
            val url = user?.photo.orEmpty()
            // A missing or empty photo URL skips loading, so the view keeps whatever drawable it
            // already had.
            if (url.isNotEmpty()) {
                Glide.with(this)
                    .load(url)
                    .apply(AppGlideOption.avatarOptions())
                    .into(this)
            }
        }
    } else {
        isGone = true
    }
}

fun ImageView.bindMediaSize(media: Media?) {
    val width = media?.width ?: 0
    val height = media?.height ?: 0
    val hasWidthAndHeight = width > 0 && height > 0
    // Missing media, or any width or height of zero or less, leaves the layout as it is.
    if (!hasWidthAndHeight) {
        return
    }

    val cl = parent
    // The ratio is applied through a ConstraintSet, so a parent of any other layout type is
    // skipped.
    if (cl !is ConstraintLayout) {
        return
    }

    val params = layoutParams
    // A height of 0 (match constraint) lets the dimension ratio decide the height from the width.
    params.height = 0
    layoutParams = params
    // The set is cloned from the parent's current constraints, and the ratio is put on the
    // mediaImage id. For example, 400x2000 media gives 400:1200, while 400x300 stays 400:300.
    val set = ConstraintSet()
    set.clone(cl)
    // height is capped at three times the width
    set.setDimensionRatio(
        R.id.mediaImage,
        "$width:${height.coerceAtMost(width * 3)}"
    )
    set.applyTo(cl)
}
