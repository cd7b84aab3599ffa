package ext

import android.app.Activity
import android.view.ViewTreeObserver
import com.telretec.triple.util.ScreenUtil

/**
 * Calls [onHeight] with the navigation bar height (ScreenUtil.navigationBarHeight) after layout
 * passes of the window, e.g. after a rotation or a multi-window change. With [distinct] true it is
 * called only when the height differs from the last one reported.
 */
fun Activity.observeNavigationBarHeight(distinct: Boolean, onHeight: (Int) -> Unit) {
    var lastHeight: Int? = null
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
        val height = ScreenUtil.navigationBarHeight(this)
        if (!distinct || height != lastHeight) {
            lastHeight = height
            onHeight(height)
        }
    })
}
