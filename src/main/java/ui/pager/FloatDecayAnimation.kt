/*
 * Float implementation of DecayAnimation that passes the work to animateDecay with the configured
 * DecayAnimationSpec.
 */
package ui.pager

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope

internal class FloatDecayAnimation(
    private val decayAnimationSpec: DecayAnimationSpec<Float>
) : DecayAnimation<Float, AnimationVector1D> {

    override suspend fun runDecay(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): DecayResult<Float, AnimationVector1D> {
        return animateDecay(
            scope,
            offset,
            AnimationState(0f, velocity),
            decayAnimationSpec,
            onAnimationStep
        )
    }
}
