/*
 * Top-level shortcuts that forward to the Spacer object's Horizontal and Vertical functions
 * unchanged.
 */
package app.ui.common2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * See [Spacer.Horizontal]
 */
@Composable
fun HorizontalSpacer(width: Dp, modifier: Modifier = Modifier) {
    Spacer.Horizontal(width, modifier)
}

/**
 * See [Spacer.Vertical]
 */
@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) {
    Spacer.Vertical(height, modifier)
}
