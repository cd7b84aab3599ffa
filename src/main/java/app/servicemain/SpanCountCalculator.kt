package app.servicemain

import android.app.Activity
import app.extension.windowWidth

/**
 * Column count of the service main grid: two from the large (tablet) width on, else one.
 */
object SpanCountCalculator {

    fun calculate(activity: Activity): Int =
        if (activity.windowWidth() >= LayoutDimens.largeWidth) 2 else 1
}
