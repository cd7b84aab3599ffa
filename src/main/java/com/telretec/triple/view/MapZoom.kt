package com.telretec.triple.view

import android.content.Context
import kotlin.math.log2

/**
 * Screen width classes, split where the layout-sw360dp and layout-sw600dp resources are. widthDp
 * is the width the class is reckoned with.
 */
enum class ScreenSize(val widthDp: Int) {
    SMALL(320),
    NORMAL(360),
    LARGE(600),
}

object ScreenSizes {

    /**
     * Classifies by the smallest screen width, as the sw360dp and sw600dp resource qualifiers do.
     */
    fun classify(context: Context): ScreenSize {
        val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
        return when {
            smallestWidthDp >= ScreenSize.LARGE.widthDp -> ScreenSize.LARGE
            smallestWidthDp >= ScreenSize.NORMAL.widthDp -> ScreenSize.NORMAL
            else -> ScreenSize.SMALL
        }
    }
}

/**
 * Zoom 14, the zoom the map screens use for a single spot, is the reference for a 360dp wide
 * screen. Each doubling of the width adds one zoom level, so a wider screen shows the same span of
 * ground around the spot.
 */
private fun zoomForWidthDp(widthDp: Float): Float =
    14f + log2(widthDp / ScreenSize.NORMAL.widthDp)

class MapZoomPolicy {

    fun defaultZoom(screenSize: ScreenSize): Float = zoomForWidthDp(screenSize.widthDp.toFloat())
}

/**
 * density is the display's pixels per dp, used to turn a width in pixels into dp.
 */
class ZoomCalculator(private val density: Float) {

    fun calculateZoomLevel(widthPixels: Int): Float = zoomForWidthDp(widthPixels / density)
}
