/*
 * Flashes a composable's background when a given anchor equals its own target anchor, then calls a
 * completion callback. LocalAnchorToAnimate offers a nullable anchor and a callback to
 * descendants; reading it without a provider throws.
 */
package ui.modifier

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import theme.ThemeColors

val LocalAnchorToAnimate = compositionLocalOf<Pair<String?, () -> Unit>> {
    error("No AnchorToAnimate provided")
}

fun Modifier.blinkBackground(
    targetAnchor: String,
    anchor: String?,
    blinkDurationMs: Long = 1000L,
    repeatCount: Int = 2,
    color: Color = ThemeColors.colorM,
    fadeToColor: Color = Color.Transparent,
    onAnimationFinished: () -> Unit
) = composed {
    val colorAnim = remember { Animatable(Color.Transparent) }

    // Restarts whenever anchor changes, which cancels a running blink and skips
    // onAnimationFinished for it.
    LaunchedEffect(anchor) {
        // Only the matching anchor blinks
        if (anchor != targetAnchor) return@LaunchedEffect
        // Runs repeatCount + 1 cycles, so the default 2 gives three blinks.
        repeat(repeatCount + 1) {
            // Each half takes blinkDurationMs / 2, so the default 1000 ms gives 500 ms up and 500
            // ms down.
            colorAnim.animateTo(color, tween((blinkDurationMs / 2).toInt()))
            colorAnim.animateTo(fadeToColor, tween((blinkDurationMs / 2).toInt()))
        }

        onAnimationFinished()
    }

    this.background(colorAnim.value)
}
