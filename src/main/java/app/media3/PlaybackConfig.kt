package app.media3

/**
 * 비디오 재생 구성 설정
 */
class PlaybackConfig(
    val enableCache: Boolean = true,
    val enablePlaybackPositionCache: Boolean = true,
    val onPlaybackStateChanged: (Int) -> Unit = {},
    val onIsPlayingChanged: (Boolean) -> Unit = {},
    val enablePreloadAdjacentItems: Boolean = false,
    val muteWhenStart: Boolean = true,
    val repeatMode: Int = 1,
)
