package media.upload

import sl.c_2

data class VideoUploadSpec(
    @c_2("maxSize") val maxSize: Int,
    @c_2("frameRate") val frameRate: Int,
    @c_2("keyFramesInterval") val keyFramesInterval: Int,
    @c_2("videoBitrate") val videoBitrate: Int,
    @c_2("audioBitrate") val audioBitrate: Int,
) {
    /**
     * 픽셀당 비트레이트:
     *   videoBitrate / (maxSize² * 9 / 16)
     *
     * 16:9 비율 동영상 가정.
     */
    fun bitratePerPixel(): Double {
        // The denominator uses Int math. With maxSize 1920, 1920 * 1920 * 9 / 16 = 2,073,600, so
        // the default spec gives about 3.86 bps per pixel.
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
