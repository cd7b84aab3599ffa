/*
 * Top-level functions that forward their arguments to the Divider object, so callers can use them
 * without the Divider prefix.
 */
package app.ui.common2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SizeDivider(
    color: Color,
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier
) {
    Divider.Size(color, width, height, modifier)
}

@Composable
fun VerticalDivider(
    color: Color,
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
) {
    // This function takes its parameters in a different order from Divider.Vertical, so its
    // arguments are reordered here.
    Divider.Vertical(color, thickness, modifier)
}
