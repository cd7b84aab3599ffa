/*
 * Tween specs for Dp animations driven by interactions, and an Animatable extension that picks
 * among them through InteractionSpecMapper.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.FastOutSlowInEasing

// Specs used for interaction-based animations.
private val emphasizedEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f)

val DefaultSpec: TweenSpec<Dp> = TweenSpec(
    durationMillis = 120,
    easing = FastOutSlowInEasing
)

val HoverSpec: TweenSpec<Dp> = TweenSpec(
    durationMillis = 150,
    easing = emphasizedEasing
)

val FocusSpec: TweenSpec<Dp> = TweenSpec(
    durationMillis = 120,
    easing = emphasizedEasing
)

suspend fun Animatable<Dp, *>.animateToInteraction(
    target: Float,
    from: Interaction?,
    to: Interaction?
) {
    // The interaction being entered wins over the one being left; with neither, or when the mapper
    // returns null for its type, the value jumps to target without animation.
    val spec = when {
        to != null -> InteractionSpecMapper.enterSpec(to)
        from != null -> InteractionSpecMapper.exitSpec(from)
        else -> null
    }
    if (spec != null) {
        animateTo(Dp(target), spec)
    } else {
        snapTo(Dp(target))
    }
}
