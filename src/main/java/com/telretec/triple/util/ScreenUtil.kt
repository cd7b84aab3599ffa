/*
 * Measures the current window and system bars and derives layout values from them. getWindowSize
 * reads the window bounds through WindowMetricsCalculator, and both columnCount and
 * navigationBarHeight use it. screenType maps smallestScreenWidthDp onto the ScreenWidthClass
 * thresholds, and isLargeScreen builds on it through isLargeType. Nothing is cached, so each call
 * reflects the window as it is at that moment.
 */
package com.telretec.triple.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.window.layout.WindowMetricsCalculator
import kotlin.math.roundToInt

object ScreenUtil {

    fun columnCount(
        activity: Activity,
        columnSize: Int,
        maxWidth: Int = 0,
        margin: Int = 0
    ): Int {
        val windowSize = getWindowSize(activity).width()
        // A maxWidth of zero or less means no cap. For example, a 1080 px window with maxWidth
        // 720, margin 40 and columnSize 200 gives (720 - 40) / 200 = 3, because integer division
        // drops the remainder; a columnSize of 0 throws.
        val targetWidth = if (maxWidth > 0) windowSize.coerceAtMost(maxWidth) else windowSize

        return (targetWidth - margin) / columnSize
    }

    fun actionBarHeight(context: Context): Int {
        val styledAttributes = context.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        )
        // Falls back to 0 when the theme defines no actionBarSize, and the TypedArray is recycled
        // only after this read.
        val size = styledAttributes.getDimension(0, 0.0f)
        val actionBarHeight = size.toInt()
        styledAttributes.recycle()
        return actionBarHeight
    }

    fun screenType(activity: Activity): ScreenWidthClass {
        val configuration = activity.resources.configuration
        val width = configuration.smallestScreenWidthDp
        // Picks the largest class whose smallestWidth the device meets; for example, with classes
        // at 600 and 840 a 700 dp screen gets the 600 one, and below every threshold it falls back
        // to XSMALL.
        return ScreenWidthClass.entries.filter { width >= it.smallestWidth }.maxByOrNull { it.smallestWidth } ?: ScreenWidthClass.XSMALL
    }

    fun navigationBarHeight(activity: Activity): Int {
        val windowHeight = getWindowSize(activity).height()
        val decorView = activity.window.decorView
        val visibleDisplayFrame = Rect()
        // The visible frame's bottom sits above any navigation bar, so the gap to the window
        // height is taken as the bar height, or 0 if nothing lies below.
        decorView.getWindowVisibleDisplayFrame(visibleDisplayFrame)
        val visibleFrameBottom = visibleDisplayFrame.bottom

        return if (windowHeight > visibleFrameBottom) {
            windowHeight - visibleFrameBottom
        } else {
            0
        }
    }

    fun statusBarHeight(context: Context): Int {
        // Looks up the platform dimension by name; an id of 0 means it is absent and the method
        // returns 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun getWindowSize(activity: Activity): Rect {
        // Bounds of the window the activity is shown in
        return WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
    }

    fun isLargeScreen(activity: Activity): Boolean {
        val screenType = screenType(activity)
        return isLargeType(screenType)
    }

    fun isLargeType(screenType: ScreenWidthClass): Boolean {
        return when (screenType) {
            ScreenWidthClass.LARGE, ScreenWidthClass.XLARGE -> true
            else -> false
        }
    }

    fun pxToDp(context: Context, pixels: Int): Int {
        // Divides by the density and rounds to the nearest value; 300 px at density 2.75 is
        // 109.09, so the result is 109.
        return (pixels / context.resources.displayMetrics.density).roundToInt()
    }
}
