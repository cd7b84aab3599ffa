package app.media3

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.DefaultRenderersFactory

/**
 * ExoPlayer 생성 팩토리
 */
object PlayerFactory {
    /**
     * 설정된 ExoPlayer 인스턴스 생성
     */
    fun createExoPlayer(
        context: Context,
        mediaSourceFactory: DefaultMediaSourceFactory
    ): androidx.media3.exoplayer.ExoPlayer {
        // Playback starts once 500 ms is buffered and resumes 2000 ms after a rebuffer. Loading
        // stops at 20 s buffered and restarts below 5 s.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                5000,  // 최소 버퍼 크기
                20000,  // 최대 버퍼 크기
                500,  // 재생 시작에 필요한 버퍼
                2000  // 재버퍼링 후 재생 시작 버퍼
            )
            .setPrioritizeTimeOverSizeThresholds(true) // 버퍼 크기보다 버퍼 시간 기준을 우선
            .build()

        return androidx.media3.exoplayer.ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .build()
    }
}
