/*
 * Loads image files into Bitmaps no larger than a size limit, can crop them to a centered square,
 * and saves Bitmaps as JPEG files. Loading takes two passes. A bounds-only decode reads the image
 * size and a sample size is derived from it. Then decodeBitmap does the real decode, and falls
 * back to ImageDecoder when BitmapFactory returns null. The scaling helpers recycle the source
 * Bitmap once they have made a new one, so a caller cannot keep using a Bitmap it passed in.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import app.logging.Logger

object ImageUtils {
    /**
     * @param max 生成するBitmapの幅と高さの最大値を指定する
     */
    @JvmStatic
    @Throws(IOException::class)
    fun loadScaledBitmap(context: Context, filePath: String, max: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inJustDecodeBounds = true
        options.inSampleSize = 1
        // The limit is at least 512, so max = 300 still gives a long side of up to 512 px.
        val r = Math.max(max, 512)
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and decodes no
        // pixels.
        BitmapFactory.decodeFile(filePath, options)
        // Subsampling applies only when both sides exceed r, and the factor comes from the shorter
        // side. E.g. 4000x3000 with r = 1024 gives 3000 / 1024 = 2 by integer division.
        if (options.outWidth > r && options.outHeight > r) {
            val sample = Math.min(options.outWidth, options.outHeight)
            options.inSampleSize = sample / r
        }
        // This must be reset before the real decode; otherwise decodeBitmap would again read only
        // the bounds.
        options.inJustDecodeBounds = false
        // scaleBitmap with isKeep = true then shrinks the long side to r if it is still larger; it
        // never enlarges.
        return scaleBitmap(decodeBitmap(context, filePath, options), r, true)
    }

    // BitmapFactoryでデコードできない場合はImageDecoderで読み込む
    @Throws(IOException::class)
    private fun decodeBitmap(
        context: Context,
        filePath: String,
        options: BitmapFactory.Options,
    ): Bitmap? {
        val decoded: Bitmap? = BitmapFactory.decodeFile(filePath, options)
        if (decoded == null) {
            // The fallback treats filePath as a Uri and reads it through the content resolver; the
            // BitmapFactory options are not used on this path.
            val source = ImageDecoder.createSource(context.contentResolver, Uri.parse(filePath))
            return ImageDecoder.decodeBitmap(source)
        }
        return decoded
    }

    @Throws(IOException::class)
    fun loadThumbnail(context: Context, filePath: String, max: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inJustDecodeBounds = true
        options.inSampleSize = 1
        val r = Math.max(max, 512)
        BitmapFactory.decodeFile(filePath, options)
        if (options.outWidth > r && options.outHeight > r) {
            val sample = Math.min(options.outWidth, options.outHeight)
            options.inSampleSize = sample / r
        }
        options.inJustDecodeBounds = false
        // Loads like loadScaledBitmap, then crops a square whose side is the shorter edge, e.g.
        // 1024x768 becomes the central 768x768; a null Bitmap gives null.
        return scaleBitmap(decodeBitmap(context, filePath, options), r, true).let { centerCrop(it, it?.width?.coerceAtMost(it.height) ?: 0, it?.width?.coerceAtMost(it.height) ?: 0) }
    }

    fun centerCrop(src: Bitmap?, w: Int, h: Int): Bitmap? {
        if (src == null) return null
        val width = src.width
        val height = src.height
        // The source comes back unchanged only when it is smaller than the target in both
        // dimensions.
        if (width < w && height < h) {
            return src
        }
        // The offsets center the crop window. A side smaller than the target is kept whole, so the
        // result can be narrower or shorter than w or h.
        val x = if (width > w) (width - w) / 2 else 0
        val y = if (height > h) (height - h) / 2 else 0
        val cw = if (w > width) width else w
        val ch = if (h > height) height else h
        return Bitmap.createBitmap(src, x, y, cw, ch)
    }

    /**
     * isKeep = false hands off to scaleToFit, which can also enlarge. With true the image is only
     * shrunk until its long side fits max, e.g. 2000x1000 with max 1000 gives 1000x500.
     */
    fun scaleBitmap(src: Bitmap?, max: Int, isKeep: Boolean): Bitmap? {
        if (src == null) return null
        if (!isKeep) {
            return scaleToFit(src, max)
        }
        var width = src.width
        var height = src.height
        // Square images take the else branch and are limited by their height.
        if (width > height) {
            if (max < width) {
                val scale = max.toFloat() / width
                height = (height * scale).toInt()
                width = max
            }
        } else {
            if (max < height) {
                val scale = max.toFloat() / height
                width = (width * scale).toInt()
                height = max
            }
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createScaledBitmap(src, width, height, true)
            // createScaledBitmap can return src itself when the size is unchanged; src is recycled
            // only when a separate copy was made.
            if (bitmap != src) {
                src.recycle()
            }
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError the error is logged, null is returned and src is not recycled.
            Logger.e(e)
        }
        return bitmap
    }

    /**
     * 長い辺をmaxの値に合わせる
     */
    fun scaleToFit(src: Bitmap?, max: Int): Bitmap? {
        if (src == null) return null
        var width = src.width
        var height = src.height
        // Unlike scaleBitmap, this always scales, so small images are enlarged too, e.g. 400x200
        // with max 800 gives 800x400.
        if (width > height) {
            val scale = max.toFloat() / width
            height = (height * scale).toInt()
            width = max
        } else {
            val scale = max.toFloat() / height
            width = (width * scale).toInt()
            height = max
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createScaledBitmap(src, width, height, true)
            if (src !== bitmap) {
                src.recycle()
            }
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        }
        return bitmap
    }

    fun saveBitmapToFile(bitmap: Bitmap, parentPath: String, fileName: String): File? {
        val folder = File(parentPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val outputPath = File("$parentPath/$fileName")
        var out: OutputStream? = null
        // Returns the written file, or null after logging any exception; the stream is closed in
        // finally in both cases.
        return try {
            outputPath.createNewFile()
            out = FileOutputStream(outputPath)
            // JPEG at quality 90; this format does not keep an alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            outputPath
        } catch (e: Exception) {
            Logger.e(e)
            null
        } finally {
            try {
                out?.close()
            } catch (e1: IOException) {
                Logger.e(e1)
            }
        }
    }
}
