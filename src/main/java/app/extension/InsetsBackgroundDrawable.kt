/*
 * Background drawable that paints only two bands of a view: a status-bar strip along the top and a
 * navigation-bar strip along the bottom. Each band is sized from the insets captured at
 * construction, and the area between them is left unpainted.
 */
package app.extension

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Insets
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt

internal class InsetsBackgroundDrawable(
    @ColorInt statusBarColor: Int,
    @ColorInt navigationBarColor: Int,
    private val view: View,
    private val statusBarInsets: Insets,
    private val navigationBarInsets: Insets,
) : Drawable() {
    private val statusBarPaint = Paint().apply {
        color = statusBarColor
    }

    private val navigationBarPaint = Paint().apply {
        color = navigationBarColor
    }

    /**
     * Example: with a view height of 2400 and a bottom inset of 48, the navigation band covers y
     * 2352 to 2400; left and right insets are ignored, so both bands span the full width.
     */
    override fun draw(canvas: Canvas) {
        // 상태바 영역 배경 그리기
        canvas.drawRect(
            0f,
            0f,
            view.width.toFloat(),
            statusBarInsets.top.toFloat(),
            statusBarPaint,
        )

        // 네비게이션 영역 배경 그리기
        canvas.drawRect(
            0f,
            (view.height - navigationBarInsets.bottom).toFloat(),
            view.width.toFloat(),
            view.height.toFloat(),
            navigationBarPaint,
        )
    }

    override fun setAlpha(alpha: Int) {
        statusBarPaint.alpha = alpha
        navigationBarPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        statusBarPaint.colorFilter = colorFilter
        navigationBarPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because most of the bounds are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
