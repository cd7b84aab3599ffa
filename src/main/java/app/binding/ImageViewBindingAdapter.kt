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
import androidx.databinding.BindingAdapter
import app.attachment2.Attachment
import app.coroutine.safelyLaunch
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
    // thumbnailUrl wins over url; a content uri wins over both.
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

    imageView.setImageResource(ColorResources.placeholder)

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
    cornerType: v30.b_2.b_3? = null,
    resetBeforeAssignment: Boolean? = null,
    orientation: Int? = null,
    diskCacheStrategy: bc.j_2? = null,
    requestListener: rc.h_2<Drawable>? = null
) {
    val context = imageView.context

    // Skip loading into a view whose Activity is finishing or destroyed.
    if (context is Activity && context.isFinishing) return
    if (isActivityDestroyed(context)) return

    // With no uri, bitmap or non-empty url, only a placeholder is shown. Resource id 0 clears the
    // image, and scaleType defaults to CENTER.
    if (url.isNullOrEmpty() && uri == null && bitmap == null) {
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder)
        } else if (placeholderResId != null && placeholderResId > 0) {
            imageView.setImageResource(placeholderResId)
        } else {
            imageView.setImageResource(0)
        }
        imageView.scaleType = placeholderScaleType ?: ImageView.ScaleType.CENTER
        return
    }

    var requestBuilder = com.bumptech.glide.b_2.t(context).run {
        // Source precedence: uri, then bitmap, then url.
        when {
            uri != null -> u(uri)
            bitmap != null -> t(bitmap)
            else -> w(url)
        }
    }

    var requestOptions: rc.i_2 = rc.i_2()

    if (placeholder != null) {
        requestOptions = requestOptions.f0(placeholder)
    } else if (placeholderResId != null && placeholderResId > 0) {
        requestOptions = requestOptions.f0(
            f4.a_2.f(context, placeholderResId)
        )
    }

    if (error != null) {
        requestOptions = requestOptions.l(error)
    } else if (errorResId != null && errorResId > 0) {
        requestOptions = requestOptions.l(
            f4.a_2.f(context, errorResId)
        )
    }

    // circle beats roundRadius, which beats centerCrop, which beats fitCenter; only one shape is
    // applied.
    val cornerTransform = circle ?: false

    requestOptions = when {
        cornerTransform == true -> {
            requestOptions.d()
        }
        roundRadius != null -> {
            // The radius is truncated, e.g. 8.7f becomes 8 px.
            val roundedCornerTransform = v30.b_2(
                roundRadius.toInt(),
                0,
                cornerType ?: v30.b_2.b_3.ALL
            )

            if (centerCrop == true) {
                requestOptions.u0(zb.g_2(ic.i_2(), roundedCornerTransform))
            } else {
                requestOptions.u0(roundedCornerTransform)
            }
        }
        centerCrop == true -> requestOptions.c()
        fitCenter == true -> requestOptions.m()
        else -> requestOptions
    }

    // The rotation is applied after the shape choice.
    if (orientation != null) {
        requestOptions = requestOptions.u0(RotateTransformation(orientation))
    }

    if (diskCacheStrategy != null) {
        requestOptions = requestOptions.h(diskCacheStrategy)
    }

    if (resetBeforeAssignment == true) {
        requestBuilder = requestBuilder.M0(object : rc.h_2<Drawable> {
            override fun f(
                resource: Drawable?,
                model: Any,
                target: sc.h_2<Drawable>?,
                dataSource: zb.a_2,
                isFirstResource: Boolean
            ): Boolean {
                // Clears the old image as soon as the new one is ready. Both callbacks return
                // false and leave the outcome to the normal handling.
                imageView.setImageResource(0)
                return false
            }

            override fun h(
                e: bc.q_2?,
                model: Any?,
                target: sc.h_2<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
    }

    if (requestListener != null) {
        requestBuilder = requestBuilder.y0(requestListener)
    }

    requestBuilder.a(requestOptions)
        .W0(kc.d_2.i())
        .K0(imageView)
}

@BindingAdapter("photoImage")
fun setPhotoImage(imageView: ImageView, photo: Photo?) {
    photo ?: return
    loadImage(imageView, url = photo.url)
}

@BindingAdapter("photoThumbnail")
fun setPhotoThumbnail(imageView: ImageView, photo: Photo?) {
    // The old job is cancelled and the tag is cleared before a new one is stored.
    if (imageView.getTag(ViewIds.photoThumbnailJob) != null) {
        (imageView.getTag(ViewIds.photoThumbnailJob) as Job).cancel()
        imageView.setTag(ViewIds.photoThumbnailJob, null)
    }

    // Set before the null check, so a null photo leaves the placeholder shown.
    imageView.setImageResource(ColorResources.placeholder)

    photo ?: return

    MainScope().safelyLaunch {
        // A job cancelled within 100 ms by a quick rebind never reaches the IO work.
        delay(100)

        when (
            val thumbnail = withContext(Dispatchers.IO) {
                // A local bitmap is preferred; the thumbnail url is used only when none is
                // returned. Any other result leaves the placeholder.
                photo.loadThumbnail(imageView.context) ?: photo.getThumbnailUrl(imageView.context)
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
    // A null color removes the tint.
    imageView.imageTintList = tintColor
        ?.let { ColorStateList.valueOf(tintColor) }
}

private fun isActivityDestroyed(context: Context): Boolean = context is Activity && context.isDestroyed
