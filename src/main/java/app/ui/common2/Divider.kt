/*
 * Draws solid colored bars as Compose Spacers filled with a background color, either at a fixed
 * width and height or stretched across the available width.
 */
package app.ui.common2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Divider {

    @Composable
    fun Size(
        color: Color, width: Dp, height: Dp, modifier: Modifier = Modifier
    ) {
        // The caller's modifier is applied first, so any size it sets wins over the width and
        // height added after it.
        Spacer(modifier.width(width).height(height).background(color))
    }

    @Composable
    fun Vertical(
        color: Color, thickness: Dp = 1.dp, modifier: Modifier = Modifier
    ) {
        // The bar is as wide as its parent allows and `thickness` tall, so the default is a 1.dp
        // horizontal line.
        Spacer(modifier.fillMaxWidth().height(thickness).background(color))
    }

}
