/*
 * Turns a video URL into a media3 MediaItem, choosing a MIME type from the URL's ending, and
 * checks a cache for spans stored under that URL.
 */
package app.media3

object MediaItemFactory {
    /**
     * 비디오 URL로부터 ExoPlayer용 MediaItem 생성
     */
    fun buildMediaItem(videoUrl: String): androidx.media3.common.MediaItem {
        val mimeType = getMimeType(videoUrl)

        return androidx.media3.common.MediaItem.Builder()
            .setUri(videoUrl)
            .setMimeType(mimeType)
            .build()
    }

    /**
     * URL 확장자에 따라 적절한 MIME 타입 반환
     */
    fun getMimeType(url: String): String? {
        // Matching is case-insensitive but only at the very end of the string, so clip.m3u8?t=1
        // matches nothing and gets a null MIME type.
        return when {
            url.endsWith(".m3u8", ignoreCase = true) -> "application/x-mpegURL"    // HLS
            url.endsWith(".mpd", ignoreCase = true) -> "application/dash+xml"      // MPEG-DASH
            url.endsWith(".ism", ignoreCase = true) -> "application/vnd.ms-sstr+xml"  // SmoothStreaming
            url.endsWith(".ismc", ignoreCase = true) -> "application/vnd.ms-sstr+xml"
            url.endsWith(".ismv", ignoreCase = true) -> "application/vnd.ms-sstr+xml"
            url.endsWith(".isma", ignoreCase = true) -> "application/vnd.ms-sstr+xml"
            url.endsWith(".mp4", ignoreCase = true) -> "video/mp4"                 // MP4
            url.endsWith(".webm", ignoreCase = true) -> "video/webm"               // WebM
            url.endsWith(".mkv", ignoreCase = true) -> "video/x-matroska"          // Matroska
            else -> null
        }
    }

    /**
     * 캐시에 저장 여부 확인
     */
    fun isCached(cache: androidx.media3.datasource.cache.Cache, url: String): Boolean {
        // The URL string itself is the span key here, so only content stored under that exact
        // string counts.
        return cache.getCachedSpans(url).isNotEmpty()
    }
}
