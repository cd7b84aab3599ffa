/*
 * Loads images into ImageViews from attachments, local media, photos, URIs, URLs or resource ids,
 * and most routes end in loadImage, which builds a single Glide request. The thumbnail adapters
 * first cancel the coroutine Job stored in a view tag, then show a placeholder colour and start a
 * new Job that they store in the same tag. This lets a quickly rebound view drop its stale load.
 * loadImage chooses its source in the order URI, bitmap, URL, or shows a placeholder when none is
 * given. It then layers placeholder, error, shape, rotation, cache and listener options onto the
 * request.
 */
package app.binding

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.attachment2.Attachment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.extension2.safelyLaunch
import app.glide.RotateTransformation
import app.localmedia.LocalMedia
import app.localmedia.Photo
import app.di2.ColorResources
import app.di2.ViewIds
import app.spot.MediaUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@BindingAdapter("attachmentImage")
fun setAttachmentImage(imageView: ImageView, attachment: Attachment?) {
    // An attachment's content URI wins over its image URL, because loadImage checks the URI first.
    loadImage(imageView, url = attachment?.imageUrl, uri = attachment?.contentUri)
}

@BindingAdapter("attachmentThumbnail")
fun setAttachmentThumbnail(imageView: ImageView, attachment: Attachment?) {
    setImageThumbnail(imageView, attachment?.contentUri, attachment?.thumbnailUrl)
}

@BindingAdapter("mediaImage")
fun setMediaImage(imageView: ImageView, media: LocalMedia?) {
    setImageThumbnail(imageView, media?.uri, null)
}

@BindingAdapter("mediaViewerImage")
fun setMediaViewerImage(imageView: ImageView, mediaViewerModel: MediaUiModel?) {
    val uri = mediaViewerModel?.contentUri
    // A thumbnail URL is preferred over the full URL, and setImageThumbnail in turn prefers the
    // content URI over either.
    val url = mediaViewerModel?.thumbnailUrl ?: mediaViewerModel?.url
    setImageThumbnail(imageView, uri, url)
}

@BindingAdapter("imageResId")
fun setImageResourceId(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

@BindingAdapter("imageThumb", "imageUrl", requireAll = false)
fun setImageThumbnail(imageView: ImageView, uri: Uri?, url: String?) {
    (imageView.getTag(ViewIds.imageThumbnailJob) as? Job)?.cancel()

    // The placeholder colour is shown right away, so a recycled view never keeps showing the
    // previous image while the new load runs.
    imageView.setImageResource(ColorResources.placeholder)

    // Each call starts its own MainScope, so the Job stored in the tag is the only handle for
    // cancelling this load.
    MainScope().safelyLaunch {
        if (uri != null) {
            loadImage(imageView, uri = uri)
        } else {
            loadImage(imageView, url = url)
        }
    }.apply {
        imageView.setTag(ViewIds.imageThumbnailJob, this)
    }
}

fun loadImage(
    imageView: ImageView,
    url: String? = null,
    uri: Uri? = null,
    bitmap: Bitmap? = null,
    placeholder: Drawable? = null,
    @DrawableRes placeholderResId: Int? = null,
    placeholderScaleType: ImageView.ScaleType? = null,
    error: Drawable? = null,
    @DrawableRes errorResId: Int? = null,
    circle: Boolean? = null,
    centerCrop: Boolean? = null,
    fitCenter: Boolean? = null,
    roundRadius: Float? = null,
    cornerType: RoundedCornersTransformation.CornerType? = null,
    resetBeforeAssignment: Boolean? = null,
    orientation: Int? = null,
    diskCacheStrategy: DiskCacheStrategy? = null,
    requestListener: RequestListener<Drawable>? = null
) {
    val context = imageView.context

    // Returning early for a finishing or destroyed Activity avoids starting a Glide load tied to a
    // host that is going away.
    if (context is Activity && context.isFinishing) return
    if (isActivityDestroyed(context)) return

    // With no source at all, a placeholder is shown without any Glide request. A placeholder
    // drawable wins over a positive resource id, and otherwise the image is cleared with resource
    // 0.
    if (url.isNullOrEmpty() && uri == null && bitmap == null) {
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder)
        } else if (placeholderResId != null && placeholderResId > 0) {
            imageView.setImageResource(placeholderResId)
        } else {
            imageView.setImageResource(0)
        }
        // CENTER is used when no scale type is given, and this method does not reset it on later
        // loads.
        imageView.scaleType = placeholderScaleType ?: ImageView.ScaleType.CENTER
        return
    }

    var requestBuilder = Glide.with(context).run {
        when {
            uri != null -> load(uri)
            bitmap != null -> load(bitmap)
            else -> load(url)
        }
    }

    var requestOptions: RequestOptions = RequestOptions()

    if (placeholder != null) {
        requestOptions = requestOptions.placeholder(placeholder)
    } else if (placeholderResId != null && placeholderResId > 0) {
        requestOptions = requestOptions.placeholder(
            ContextCompat.getDrawable(context, placeholderResId)
        )
    }

    if (error != null) {
        requestOptions = requestOptions.error(error)
    } else if (errorResId != null && errorResId > 0) {
        requestOptions = requestOptions.error(
            ContextCompat.getDrawable(context, errorResId)
        )
    }

    val cornerTransform = circle ?: false

    // Only one shape is chosen, by priority: a circle, then rounded corners, then center-crop,
    // then fit-center.
    requestOptions = when {
        cornerTransform == true -> {
            requestOptions.circleCrop()
        }
        roundRadius != null -> {
            // The radius is truncated to whole pixels, so 8.7 becomes 8, with a margin of 0 and
            // all corners rounded unless cornerType is given.
            val roundedCornerTransform = RoundedCornersTransformation(
                roundRadius.toInt(),
                0,
                cornerType ?: RoundedCornersTransformation.CornerType.ALL
            )

            if (centerCrop == true) {
                // CenterCrop comes before the rounding in MultiTransformation, so the corners are
                // rounded on the already-cropped bitmap.
                requestOptions.transform(MultiTransformation(CenterCrop(), roundedCornerTransform))
            } else {
                requestOptions.transform(roundedCornerTransform)
            }
        }
        centerCrop == true -> requestOptions.centerCrop()
        fitCenter == true -> requestOptions.fitCenter()
        else -> requestOptions
    }

    if (orientation != null) {
        // The rotation angle in degrees comes straight from orientation; for example, 90 becomes
        // 90f.
        requestOptions = requestOptions.transform(RotateTransformation(orientation.toFloat()))
    }

    if (diskCacheStrategy != null) {
        requestOptions = requestOptions.diskCacheStrategy(diskCacheStrategy)
    }

    if (resetBeforeAssignment == true) {
        // listener() replaces any listeners already on the builder, so it must run before
        // addListener below, or the caller's requestListener would be lost.
        requestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The old image is cleared just before Glide sets the new one; returning false
                // lets Glide still deliver the resource to the view.
                imageView.setImageResource(0)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
    }

    if (requestListener != null) {
        requestBuilder = requestBuilder.addListener(requestListener)
    }

    // The cross-fade is applied to every Glide load started here.
    requestBuilder.apply(requestOptions)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}

@BindingAdapter("photoImage")
fun setPhotoImage(imageView: ImageView, photo: Photo?) {
    photo ?: return
    loadImage(imageView, url = photo.url)
}

@BindingAdapter("photoThumbnail")
fun setPhotoThumbnail(imageView: ImageView, photo: Photo?) {
    // Any previous thumbnail Job is cancelled and its tag cleared before anything else, so a stale
    // load cannot overwrite this binding.
    if (imageView.getTag(ViewIds.photoThumbnailJob) != null) {
        (imageView.getTag(ViewIds.photoThumbnailJob) as Job).cancel()
        imageView.setTag(ViewIds.photoThumbnailJob, null)
    }

    imageView.setImageResource(ColorResources.placeholder)

    // A null photo leaves only the placeholder colour set just above.
    photo ?: return

    MainScope().safelyLaunch {
        // The 100 ms delay means a view rebound within that window cancels this Job before any
        // thumbnail work on the IO dispatcher starts.
        delay(100)

        when (
            val thumbnail = withContext(Dispatchers.IO) {
                // A decoded Bitmap is tried first and a thumbnail path is the fallback. Any other
                // result, including null, leaves the placeholder in place.
                photo.getThumbnail(imageView.context) ?: photo.getThumbnailPath(imageView.context)
            }
        ) {
            is Bitmap -> {
                imageView.setImageBitmap(thumbnail)
            }
            is String -> {
                loadImage(
                    imageView,
                    url = thumbnail,
                    centerCrop = true
                )
            }
        }
    }.apply {
        imageView.setTag(ViewIds.photoThumbnailJob, this)
    }
}

@BindingAdapter("imageTint")
fun setImageTint(imageView: ImageView, @ColorInt tintColor: Int?) {
    // A null colour sets the tint list to null, which removes any tint from an earlier binding.
    imageView.imageTintList = tintColor
        ?.let { ColorStateList.valueOf(tintColor) }
}

private fun isActivityDestroyed(context: Context): Boolean = context is Activity && context.isDestroyed
