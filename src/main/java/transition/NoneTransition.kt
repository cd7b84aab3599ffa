/*
 * Shows a result's drawable on the target immediately, with no animation. Its factory is the
 * shared default that other factories fall back to.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class NoneTransition(
        private val target: TransitionTarget,
        private val result: ImageResult
) : Transition {

    override fun transition() {
        // The drawable is passed through unchanged to the target's success or error callback.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class NoneFactory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition =
                NoneTransition(target, result)
    }
}
