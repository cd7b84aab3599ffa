// Stand-in for Glide's bitmap transformations (com.bumptech.glide.load.resource.bitmap): BitmapTransformation,
// CenterCrop, FitCenter.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest
import kotlin.math.roundToInt

abstract class BitmapTransformation : Transformation<Bitmap> {
    protected abstract fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap

    /**
     * Sizes pass straight through, and the pool holds nothing. Glide replaces Target.SIZE_ORIGINAL
     * with the bitmap's own size.
     */
    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int) = transform(NoPool, resource, outWidth, outHeight)

    private object NoPool : BitmapPool
}

class CenterCrop : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((outWidth - toTransform.width * scale) / 2, (outHeight - toTransform.height * scale) / 2)
        // Always ARGB_8888 here. Glide's center crop keeps the source bitmap's config.
        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(javaClass.name.toByteArray())
}

class FitCenter : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = minOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        if (scale == 1f) return toTransform
        val width = (toTransform.width * scale).roundToInt().coerceAtLeast(1)
        val height = (toTransform.height * scale).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(javaClass.name.toByteArray())
}
