package media.upload

/**
 * NoResize carries no values, and Resize carries every output value.
 */
sealed interface ResizeResult {
    /**
     * `NoResize` — 해상도 축소가 필요 없고 비트레이트도 바꿀 필요가 없음.
     */
    object NoResize : ResizeResult

    /**
     * `Resize` — 새 해상도 (가로·세로) + bitrate (bps) + frameRate (fps).
     */
    data class Resize(
        val width: Int,
        val height: Int,
        val bitrate: Int,
        val frameRate: Int,
    ) : ResizeResult
}
