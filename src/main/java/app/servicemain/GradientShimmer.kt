/*
 * Animates a view's gradient background as a looping shimmer by blending its first three colors.
 * startShimmer builds an infinite back-and-forth ValueAnimator; each frame writes new colors to
 * the drawable, and a listener puts the original colors back when the animation ends. The running
 * animator is kept so the next start can cancel it first.
 */
package app.servicemain

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.PathInterpolator

class GradientShimmer {

    /**
     * The last started shimmer, kept so a later start can cancel it.
     */
    private var animator: Animator? = null

    fun startShimmer(view: View?) {
        // Cancels any earlier shimmer before anything else, even when this call then returns
        // early, so two animators never write to one drawable.
        animator?.cancel()

        // Only a GradientDrawable background can be animated; otherwise nothing starts.
        val drawable = view?.background as? GradientDrawable ?: return

        // A gradient with fewer than three colors, or none, is left alone; with more than three,
        // only the first three are animated and the rest return on restore.
        drawable
            .colors
            ?.takeIf { it.size >= 3 }
            ?.let { colors ->
                colors.take(3).run {
                    val colorBase = this[0]
                    val colorHighlight = this[1]
                    val colorHighlightAlt = this[2]

                    val argbEvaluator = ArgbEvaluator()

                    // Runs one way in 1500 ms, eased in and out, then reverses forever.
                    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 1500L
                        interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        addUpdateListener { animator ->
                            applyGradientFrame(argbEvaluator, colorBase, colorHighlightAlt, colorHighlight, drawable, animator)
                        }
                        // Restores the original gradient once the animation ends or is cancelled
                        addListener(GradientRestoreListener(drawable, colors))
                    }
                    animator.start()
                    this@GradientShimmer.animator = animator
                }
            }
    }

    /**
     * Blends each gradient stop by the eased animation fraction: at 0 the stops are base,
     * highlight, highlightAlt (the original order); at 1 they are highlightAlt, base, base; at 0.5
     * each stop is halfway between the two.
     */
    private fun applyGradientFrame(
        argbEvaluator: ArgbEvaluator,
        colorBase: Int,
        colorHighlightAlt: Int,
        colorHighlight: Int,
        drawable: GradientDrawable,
        animator: ValueAnimator,
    ) {
        val frac = animator.animatedFraction
        drawable.colors = intArrayOf(
            argbEvaluator.evaluate(frac, colorBase, colorHighlightAlt) as Int,
            argbEvaluator.evaluate(frac, colorHighlight, colorBase) as Int,
            argbEvaluator.evaluate(frac, colorHighlightAlt, colorBase) as Int,
        )
    }

    /**
     * Holds the full original color array so the gradient can be reset once animation stops.
     */
    private class GradientRestoreListener(private val drawable: GradientDrawable, val colors: IntArray) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            drawable.setColors(colors)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
