/*
 * Adapts an Android Drawable into a Compose Painter that draws it and keeps its animation running.
 * Being remembered attaches a callback and starts any Animatable, and being forgotten or abandoned
 * stops it and detaches the callback. When the drawable invalidates itself, the callback bumps a
 * frame state that onDraw reads, so Compose draws again, and it refreshes the intrinsic size.
 */
package drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class AnimatedDrawableWrapper(
    val drawable: Drawable,
) : Painter(), RememberObserver {

    /**
     * Only its changes matter. The value itself is never used for drawing.
     */
    private var frame: Int by mutableStateOf(0)
    private var _intrinsicSize: Size by mutableStateOf(drawable.intrinsicSize)
    private val callback by lazy { DrawableCallback() }

    init {
        // A negative intrinsic dimension means none is reported, so the bounds are left for onDraw
        // to set.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 becomes 127.5 and rounds to 128. coerceIn keeps any
        // out-of-range alpha valid.
        drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.setColorFilter(colorFilter?.asAndroidColorFilter())
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                // 0 and 1 are the LTR and RTL values that Drawable.setLayoutDirection expects.
                LayoutDirection.Ltr -> 0
                LayoutDirection.Rtl -> 1
            }
        )
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override val intrinsicSize: Size
        get() = _intrinsicSize

    override fun DrawScope.onDraw() {
        with(drawContext.canvas) {
            // Reading the frame state makes this draw run again whenever the drawable invalidates itself
            frame
            try {
                save()
                // Before Android S, an AnimatedImageDrawable is stretched by scaling the canvas by
                // draw size over intrinsic size. For example, 100x50 drawn into 200x200 scales by
                // 2 and 4. Other drawables get bounds equal to the draw size.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && drawable is AnimatedImageDrawable) {
                    scale(size.width / intrinsicSize.width, size.height / intrinsicSize.height)
                } else {
                    drawable.setBounds(
                        0,
                        0,
                        size.width.roundToInt(),
                        size.height.roundToInt(),
                    )
                }
                drawable.draw(nativeCanvas)
            } finally {
                // Restoring in finally undoes the scale even when drawing throws.
                restore()
            }
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            frame++
            _intrinsicSize = drawable.intrinsicSize
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // Posts the drawable's next step on the main thread at the given uptime.
            // unscheduleDrawable removes it by the same Runnable.
            mainHandler.postAtTime(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            mainHandler.removeCallbacks(what)
        }
    }
}
