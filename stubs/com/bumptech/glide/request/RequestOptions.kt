// Stand-in for Glide's request options (com.bumptech.glide.request): BaseRequestOptions and RequestOptions. Each
// option is kept as a step on a Coil request; a later option of the same kind replaces an earlier one.
package com.bumptech.glide.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.size.pxOrElse
import coil.transform.CircleCropTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.target.Target

abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    private val steps = mutableListOf<ImageRequest.Builder.() -> Unit>()

    @Suppress("UNCHECKED_CAST")
    private fun step(step: ImageRequest.Builder.() -> Unit): T {
        steps += step
        return this as T
    }

    internal fun applyTo(builder: ImageRequest.Builder) = steps.forEach { builder.it() }

    fun apply(options: BaseRequestOptions<*>): T {
        val copied = options.steps.toList()
        return step { copied.forEach { it() } }
    }

    fun placeholder(drawable: Drawable?) = step { placeholder(drawable) }

    fun placeholder(resourceId: Int) = step { placeholder(resourceId) }

    fun error(drawable: Drawable?) = step { error(drawable) }

    fun error(resourceId: Int) = step { error(resourceId) }

    fun override(width: Int, height: Int = width) =
        step { if (width == Target.SIZE_ORIGINAL) size(Size.ORIGINAL) else size(width, height) }

    /**
     * Every strategy but NONE simply enables Coil's disk cache, unlike Glide, where each strategy
     * picks whether source data, transformed resources or both are cached.
     */
    fun diskCacheStrategy(strategy: DiskCacheStrategy) =
        step { diskCachePolicy(if (strategy === DiskCacheStrategy.NONE) CachePolicy.DISABLED else CachePolicy.ENABLED) }

    fun format(format: DecodeFormat) = step { allowRgb565(format == DecodeFormat.PREFER_RGB_565) }

    /**
     * The quality is ignored here, unlike Glide, where it sets the compression quality used when
     * bitmaps are encoded for the cache.
     */
    fun encodeQuality(quality: Int) = step {}

    fun circleCrop() = step { transformations(CircleCropTransformation()) }

    fun centerCrop() = transform(CenterCrop())

    fun fitCenter() = transform(FitCenter())

    fun transform(transformation: Transformation<Bitmap>) = step { transformations(CoilTransformation(transformation)) }

    private class CoilTransformation(private val transformation: Transformation<Bitmap>) : coil.transform.Transformation {
        override val cacheKey = "${transformation.javaClass.name}@${System.identityHashCode(transformation)}"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap =
            transformation.transform(input, size.width.pxOrElse { input.width }, size.height.pxOrElse { input.height })
    }
}

class RequestOptions : BaseRequestOptions<RequestOptions>() {
    companion object {
        @JvmStatic
        fun circleCropTransform() = RequestOptions().circleCrop()

        @JvmStatic
        fun centerCropTransform() = RequestOptions().centerCrop()
    }
}
