/*
 * Rotates each bitmap by a fixed angle as a Glide transformation. The angle also goes into the
 * disk cache key, equals and hashCode, so results for different angles are cached and compared
 * separately.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class RotateTransformation(
    private val rotationAngle: Float
) : BitmapTransformation() {

    companion object {
        private val ID = "com.example.app.integration.glide.BitmapTransformation.1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The angle is added as four big-endian bytes, so 90f and 90.5f produce different disk
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(rotationAngle).array())
    }

    override fun equals(other: Any?): Boolean =
        other is RotateTransformation && other.rotationAngle == rotationAngle

    override fun hashCode(): Int = 31 * ID.hashCode() + rotationAngle.hashCode()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val rotatedMatrix = Matrix()
        rotatedMatrix.postRotate(rotationAngle)

        // outWidth and outHeight are not used; the whole source is rotated with filtering, and at
        // 90 degrees a 100x50 bitmap becomes 50x100.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, rotatedMatrix, true)
    }

}
