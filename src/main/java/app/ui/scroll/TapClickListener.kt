/*
 * Records the down time and raw position, then on release calls performClick if under 300 ms
 * passed and the finger moved under 5 dp. onTouch returns true for every event, consuming the
 * whole gesture.
 */
package app.ui.scroll

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

/**
 * Performs a click when a touch is released quickly and close to where it started.
 */
open class TapClickListener : View.OnTouchListener {

    private var downTime: Long = 0
    private var downX: Float = 0f
    private var downY: Float = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // Example: at density 3, a 12 px move is 4 dp, so a release within 300 ms still
                // clicks.
                if (System.currentTimeMillis() - downTime < 300 && pixelDistance(
                        v?.resources, downX, downY, event.rawX, event.rawY
                    ) < 5f
                ) {
                    v?.performClick()
                }
            }
        }
        return true
    }

    companion object {

        private fun pixelDistance(
            resources: Resources?, xStart: Float, yStart: Float, xEnd: Float, yEnd: Float
        ) = pixelsToDp(resources, sqrt((xStart - xEnd) * (xStart - xEnd) + (yStart - yEnd) * (yStart - yEnd)))

        @Suppress("SameParameterValue")
        private fun pixelsToDp(resources: Resources?, px: Float) =
            if (resources != null) px / resources.displayMetrics.density else 0f
    }
}
