/*
 * Holds a snapshot of screen metrics. Its data-class equality lets the tracker detect changes, and
 * toProperties converts it to analytics parameters.
 */
package app.screen

import analytics3.FaParam

data class ScreenResolution(
    val width: Int,
    val height: Int,
    val density: Float,
    val orientation: String,
    val rotation: String,
    val fontScale: String?,
    val multiWindow: String?
) {
    /**
     * Nullable font scale and multi-window values are passed on as null.
     */
    fun toProperties(): FaParam {
        return FaParam(
            "width" to width,
            "height" to height,
            "density" to density,
            "orientation" to orientation,
            "rotation" to rotation,
            "font_scale" to fontScale,
            "multi_window" to multiWindow
        )
    }
}
