/*
 * Holds the video upload limits that Gson reads under the listed field names, derives a per-pixel
 * bitrate budget from them, and supplies a default spec.
 */
package media.upload

import com.google.gson.annotations.SerializedName

data class VideoUploadSpec(
    @SerializedName("maxSize") val maxSize: Int,
    @SerializedName("frameRate") val frameRate: Int,
    @SerializedName("keyFramesInterval") val keyFramesInterval: Int,
    @SerializedName("videoBitrate") val videoBitrate: Int,
    @SerializedName("audioBitrate") val audioBitrate: Int,
) {
    /**
     * 픽셀당 비트레이트:
     *   videoBitrate / (maxSize² * 9 / 16)
     *
     * 16:9 비율 동영상 가정.
     */
    fun bitratePerPixel(): Double {
        // For the default spec the Int denominator is 1920 × 1920 × 9 / 16 = 2,073,600, giving
        // 8,000,000 / 2,073,600 ≈ 3.86 bits per pixel.
        return videoBitrate.toDouble() / (maxSize * maxSize * 9 / 16)
    }

    companion object {
        val defaultSpec = VideoUploadSpec(
            maxSize = 1920,
            frameRate = 30,
            keyFramesInterval = 5,
            videoBitrate = 8_000_000,
            audioBitrate = 192_000,
        )
    }
}
