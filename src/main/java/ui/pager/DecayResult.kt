/*
 * Pairs the offset left unconsumed with the final animation state; component2 lets callers write
 * val (_, state) = result.
 */
package ui.pager

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

internal class DecayResult<T, V : AnimationVector>(
    val remainingOffset: T,
    val currentAnimationState: AnimationState<T, V>
) {
    operator fun component2(): AnimationState<T, V> = currentAnimationState
}
