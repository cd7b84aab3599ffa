package ui.pager

import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.ScrollScope

/**
 * Runs a fling decay in a ScrollScope, reporting each step and returning the leftover offset and
 * the final animation state.
 */
internal interface DecayAnimation<T, V : AnimationVector> {
    suspend fun runDecay(
        scope: ScrollScope,
        offset: T,
        velocity: T,
        onAnimationStep: (T) -> Unit
    ): DecayResult<T, V>
}
