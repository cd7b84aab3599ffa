package media.upload

import android.content.Context
import android.net.Uri
import kotlin.math.roundToInt

/**
 * 업로드용 이미지·동영상 변환 인터페이스.
 *
 * companion [ResizeCalculator] 는 업로드 스펙에 맞춘 동영상 리사이즈 값을 계산한다.
 */
interface MediaTranscoder {
    /**
     * Returns a map whose keys and values are open (Any), so callers must know the entries each
     * implementation puts in it.
     */
    suspend fun uploadImage(
        context: Context,
        path: String,
        options: Map<String, String>,
        maxSize: Int,
    ): Map<Any, Any?>

    suspend fun uploadVideo(
        context: Context,
        contentUri: Uri,
        options: Map<String, String>,
        videoSpec: VideoUploadSpec,
    ): Map<Any, Any?>

    /**
     * 이미지를 maxSize 제한 안에서 불러와 JPEG(품질 90) byte[] 로 반환한다.
     * 비트맵을 불러오지 못하면 BitmapDecodeException 을 던진다.
     */
    fun encodeThumbnail(
        context: Context,
        path: String,
        maxSize: Int,
    ): ByteArray {
        // use closes the stream on every exit, including the throw below.
        java.io.ByteArrayOutputStream().use { stream ->
            val bitmap = app.util.ImageUtils
                .loadScaledBitmap(context, path, maxSize)
                ?: throw upload.BitmapDecodeException(path)
            // The 90 here is JPEG quality, not a size.
            bitmap.compress(
                android.graphics.Bitmap.CompressFormat.JPEG,
                90,
                stream,
            )
            // Copies the bytes before recycle, so the returned array does not depend on the
            // bitmap.
            val data = stream.toByteArray()
            bitmap.recycle()
            return data
        }
    }

    companion object ResizeCalculator {
        /**
         * 입력 해상도 / 비트레이트 / fps → [ResizeResult].
         *
         *  - 긴 변이 maxSize 를 넘으면 그 비율로 줄이고 짝수로 맞춘다.
         *  - 비트레이트는 [clampBitrate] 로 제한한다.
         *  - fps 는 원본(반올림)과 spec.frameRate 중 작은 값.
         *
         * 축소가 필요 없고 비트레이트도 그대로면 [ResizeResult.NoResize].
         */
        fun resizeFor(
            uploadSpec: VideoUploadSpec,
            width: Int?,
            height: Int?,
            bitrate: Int?,
            frameRate: Float?,
        ): ResizeResult {
            // Without both dimensions nothing can be scaled, so a known bitrate alone never yields
            // Resize.
            val w = width ?: return ResizeResult.NoResize
            val h = height ?: return ResizeResult.NoResize

            val scaleFactor = scaleFactor(w, h, uploadSpec)
            // A factor above 1.0 means the long side is over maxSize. For example, 3840x2160 with
            // maxSize 1920 gives factor 2.0 and 1920x1080.
            val destWidth = if (scaleFactor > 1.0) evenDimension(w.toDouble() / scaleFactor) else w
            val destHeight = if (scaleFactor > 1.0) evenDimension(h.toDouble() / scaleFactor) else h

            val destBitrate = clampBitrate(
                width = destWidth,
                height = destHeight,
                uploadSpec = uploadSpec,
                sourceWidth = w,
                sourceHeight = h,
                sourceBitrate = bitrate,
            )

            // Never empty and so never throws, because uploadSpec.frameRate is non-null. A source
            // at 59.94 rounds to 60 and is capped at 30 by the default spec.
            val destFps = listOfNotNull(
                frameRate?.roundToInt(),
                uploadSpec.frameRate,
            ).min()

            // A lower fps alone does not trigger Resize. When bitrate is null, only scaling does.
            if (scaleFactor > 1.0 || (bitrate != null && bitrate != destBitrate)) {
                return ResizeResult.Resize(
                    width = destWidth,
                    height = destHeight,
                    bitrate = destBitrate,
                    frameRate = destFps,
                )
            }
            return ResizeResult.NoResize
        }

        /** 긴 변이 maxSize 를 넘는 비율. 넘지 않으면 1.0. */
        private fun scaleFactor(width: Int, height: Int, uploadSpec: VideoUploadSpec): Double {
            val maxSourceSize = maxOf(width, height)
            val maxDestSize = uploadSpec.maxSize
            return if (maxSourceSize > maxDestSize) {
                maxSourceSize.toDouble() / maxDestSize.toDouble()
            } else {
                1.0
            }
        }

        /** `round(value / 2) * 2` — 가장 가까운 짝수. */
        private fun evenDimension(value: Double): Int {
            // roundToInt rounds halves up. For example, 1079.4 / 2 = 539.7 → 540 → 1080.
            val floor = (value / 2.0).roundToInt()
            return floor * 2
        }

        /**
         * 타깃 픽셀 수 × 픽셀당 비트레이트, spec.videoBitrate, 원본 비트레이트 중 최솟값.
         */
        private fun clampBitrate(
            width: Int,
            height: Int,
            uploadSpec: VideoUploadSpec,
            sourceWidth: Int,
            sourceHeight: Int,
            sourceBitrate: Int?,
        ): Int {
            // 원본의 픽셀당 비트레이트
            val sourcePixelArea = if (sourceBitrate != null) {
                sourceBitrate.toDouble() / sourceWidth / sourceHeight
            } else null

            // A null, zero or NaN source rate falls back to the spec rate alone.
            val perPixel = if (sourcePixelArea != null && sourcePixelArea > 0.0) {
                // 원본 값과 spec.bitratePerPixel 중 더 작은 쪽 채택
                minOf(sourcePixelArea, uploadSpec.bitratePerPixel())
            } else {
                uploadSpec.bitratePerPixel()
            }

            // The list is never empty because uploadSpec.videoBitrate is non-null. sourceBitrate,
            // when present, caps the result so it is never raised above the source.
            val candidates = listOfNotNull(
                (width * height * perPixel).roundToInt(),
                uploadSpec.videoBitrate,
                sourceBitrate,
            )
            return candidates.min()
        }
    }
}
