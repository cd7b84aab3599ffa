/*
 * Cross-fades from a target's current drawable to a newly loaded image and hands the blended
 * drawable to the target. Its factory picks this transition only for successful results that did
 * not come from the memory cache. Every other result goes to the shared default factory, which
 * shows the drawable at once with no animation.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import image.toDrawable
import image.toResult
import datasource.DataSource

class CrossfadeTransition(
        private val target: TransitionTarget,
        private val result: ImageResult,
        val durationMillis: Int,
        val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // A zero or negative duration fails here with IllegalArgumentException, before any
        // drawable is built.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * fadeStart is false only for a SuccessResult whose isPlaceholderCached is true. An
     * ErrorResult, or a success with an uncached placeholder, gives true.
     */
    override fun transition() {
        // Create a new crossfade drawable.
        val crossfadeDrawable = CrossfadeDrawable(
                start = target.drawable,
                end = result.drawable?.toDrawable(target.view.resources),
                scale = result.request.scale,
                durationMillis = durationMillis,
                fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
                preferExactIntrinsicSize = preferExactIntrinsicSize,
        )

        // Set the new crossfade drawable on the target.
        when (result) {
            is SuccessResult -> target.onSuccess(crossfadeDrawable.toResult())
            is ErrorResult -> target.onError(crossfadeDrawable.toResult())
        }
    }

    class CrossfadeFactory(
            private val durationMillis: Int = 200,
            private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            // The same check runs when the factory is configured, so a bad duration fails there
            // rather than on some later image load.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(
                target: TransitionTarget,
                result: ImageResult
        ) = when {
            // Skip crossfading if the result is not a success.
            (result !is SuccessResult) -> Transition.Factory.defaultFactory.create(target, result)

            // Skip crossfading if the result is from the memory cache.
            result.dataSource == DataSource.MEMORY_CACHE -> {
                // A memory-cache hit is already available right away, so it takes the default
                // no-animation transition instead of a crossfade.
                Transition.Factory.defaultFactory.create(target, result)
            }
            else -> CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

    }
}
