/*
 * Wraps the platform RippleDrawable for Compose ripples. A bounded ripple gets a white mask, and
 * an unbounded one gets none. The color and radius update methods skip platform setters when
 * nothing changed. isProjected returns true only during getDirtyBounds of an unbounded ripple.
 */
package ripple

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal class BoundedRippleDrawable(
    // A bounded ripple gets an opaque white mask drawable.
    private val bounded: Boolean
) : RippleDrawable(
    ColorStateList.valueOf(android.graphics.Color.BLACK),
    null,
    if (bounded) ColorDrawable(android.graphics.Color.WHITE) else null
) {
    companion object{
    }
    private var radius: Int? = null
    private var currentColor: Color? = null

    /**
     * Set while [getDirtyBounds] runs for an unbounded ripple, so that [isProjected] reports true.
     */
    private var dirtyBoundsQueried = false

    private fun withAlpha(color: Color, alpha: Float): Color {
        // Alpha above 1 is capped at 1. Values below 0 are not changed here.
        return color.copy(alpha = alpha.coerceAtMost(1f))
    }

    fun updateColor(color: Color, alpha: Float) {
        val adjustedColor = withAlpha(color, alpha)
        // setColor is called only when the adjusted color differs from the last one applied.
        if (currentColor == null || currentColor != adjustedColor) {
            currentColor = adjustedColor
            setColor(ColorStateList.valueOf(adjustedColor.toArgb()))
        }
    }

    fun updateRadius(radius: Int) {
        // The platform radius is set only on the first call or when the value changes.
        if (this.radius == null || this.radius != radius) {
            this.radius = radius
            RippleRadiusSetter.applyRadius(this, radius)
        }
    }

    override fun getDirtyBounds(): Rect {
        // Hint to isProjected by setting the boolean.
        if (!bounded) {
            dirtyBoundsQueried = true
        }
        // The flag is cleared in also, after the superclass has computed the bounds. This keeps
        // isProjected true only within that call.
        return super.getDirtyBounds().also { dirtyBoundsQueried = false }
    }

    override fun isProjected(): Boolean {
        return dirtyBoundsQueried
    }

    private object RippleRadiusSetter {
        fun applyRadius(ripple: RippleDrawable, radius: Int) {
            ripple.radius = radius
        }
    }
}
