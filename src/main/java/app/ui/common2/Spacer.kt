package app.ui.common2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Inside this object, bare Spacer calls resolve to the imported foundation composable, since the
 * object itself is not invocable.
 */
object Spacer {
    /**
     * Horizontal Spacer: takes the given width and wraps its height.
     *
     * @param width
     */
    @Composable
    fun Horizontal(width: Dp, modifier: Modifier = Modifier) {
        // The caller's modifier comes first, so its constraints apply before the fixed width.
        Spacer(modifier = modifier
            .width(width)
            .wrapContentHeight())
    }

    /**
     * Vertical Spacer: wraps its width and takes the given height.
     *
     * @param height
     */
    @Composable
    fun Vertical(height: Dp, modifier: Modifier = Modifier) {
        Spacer(modifier = modifier
            .wrapContentWidth()
            .height(height))
    }
}
