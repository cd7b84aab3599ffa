/*
 * Base for bitmap transformations whose identity is their cache key. Any two instances with equal
 * cacheKey() are equal and hash alike, even across subclasses. Subclasses supply the key and a
 * suspending transform to a target ImageSize.
 */
package image.transform

import android.graphics.Bitmap
import com.telretec.triple.api.model.response.ImageSize

abstract class BitmapTransformation {

    abstract fun cacheKey(): String

    abstract suspend fun transform(
        input: Bitmap,
        size: ImageSize,
    ): Bitmap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapTransformation) return false
        return cacheKey() == other.cacheKey()
    }

    override fun hashCode(): Int {
        return cacheKey().hashCode()
    }

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=${cacheKey()})"
    }

}
