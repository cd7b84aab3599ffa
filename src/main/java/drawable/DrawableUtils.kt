/*
 * Provides a lazily created main-thread Handler and a Compose Size for a Drawable's intrinsic
 * dimensions.
 */
package drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

private val handler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) {
    createMainHandler()
}

private fun createMainHandler(): Handler {
    return Handler(Looper.getMainLooper())
}

internal val Drawable.intrinsicSize: Size
    get() = when {
        // Any negative dimension, such as -1 for no intrinsic size, gives Size.Unspecified.
        intrinsicWidth >= 0 && intrinsicHeight >= 0 -> Size(
            intrinsicWidth.toFloat(),
            intrinsicHeight.toFloat()
        )
        else -> Size.Unspecified
    }

internal val mainHandler: Handler
    get() = handler.value
