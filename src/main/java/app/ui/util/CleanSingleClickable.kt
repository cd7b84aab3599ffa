/*
 * Provides a Modifier extension that appends one CleanSingleClickableNodeElement to the receiver's
 * chain, handing it every argument unchanged.
 */
package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telretec.triple.ui.node.CleanSingleClickableNodeElement
import theme.ThemeColors

/**
 * Defaults apply here and nowhere else; with `then`, modifiers placed earlier in the chain sit
 * outside this element.
 */
fun Modifier.cleanSingleClickable(
    debounceInterval: Long = 500L,
    dragThresholdDp: Dp = 20.dp,
    enabled: Boolean = true,
    enableRipple: Boolean = true,
    bounded: Boolean = false,
    rippleColor: Color = ThemeColors.defaultRippleColor,
    onClick: () -> Unit
): Modifier = this then CleanSingleClickableNodeElement(
    debounceInterval = debounceInterval,
    dragThresholdDp = dragThresholdDp,
    enabled = enabled,
    enableRipple = enableRipple,
    bounded = bounded,
    rippleColor = rippleColor,
    onClick = onClick
)
