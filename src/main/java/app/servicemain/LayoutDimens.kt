package app.servicemain

import android.content.res.Resources
import com.telretec.triple.util.ScreenWidthClass

/**
 * Layout widths in pixels, for comparing with view and display widths.
 */
object LayoutDimens {

    /**
     * From this width on a screen gets the large (tablet) layout: ScreenWidthClass.LARGE's
     * smallest width in dp, at the device density.
     */
    val largeWidth: Int
        get() = (ScreenWidthClass.LARGE.smallestWidth * Resources.getSystem().displayMetrics.density).toInt()
}
