/*
 * Two Context extensions run a short decelerating ValueAnimator between two values, pass each
 * frame's value to a callback, and call an end callback when the run finishes. The duration comes
 * from the platform's config_shortAnimTime resource, so both helpers share one system-defined
 * speed.
 */
package app.animation2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt

fun Context.animateColor(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    animateCallback: (Int) -> Unit,
    animateEndCallback: () -> Unit,
) {
    // Equal values return before any animator is built, so neither callback runs, not even the end
    // callback.
    if (startColor == endColor) {
        return
    }
    // ofArgb interpolates the alpha, red, green and blue channels separately, so the values in
    // between are blended colors rather than raw integer steps.
    val colorAnimator = ValueAnimator.ofArgb(startColor, endColor)
    colorAnimator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    colorAnimator.interpolator = DecelerateInterpolator()
    colorAnimator.addUpdateListener { notifyColorUpdate(animateCallback, it) }
    colorAnimator.addListener(object : Animator.AnimatorListener {
        // Android also calls onAnimationEnd after a cancel, so the end callback fires whether the
        // run completes or is cancelled.
        override fun onAnimationEnd(animation: Animator) {
            animateEndCallback()
        }

        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    })
    colorAnimator.start()
}

private fun notifyColorUpdate(function: (Int) -> Unit, animation: ValueAnimator) {
    function(animation.animatedValue as Int)
}

/**
 * Works the same way as animateColor but uses plain integer interpolation, and the end callback is
 * optional; for example, 0 to 100 yields decelerating values that reach 100 on the last frame.
 */
fun Context.animateInt(
    startOffset: Int,
    endOffset: Int,
    animateCallback: (Int) -> Unit,
    animateEndCallback: () -> Unit = {},
) {
    if (startOffset == endOffset) {
        return
    }
    val animator = ValueAnimator.ofInt(startOffset, endOffset)
    animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    animator.interpolator = DecelerateInterpolator()
    animator.addUpdateListener { notifyIntUpdate(animateCallback, it) }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            animateEndCallback()
        }

        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    })
    animator.start()
}

private fun notifyIntUpdate(function: (Int) -> Unit, animation: ValueAnimator) {
    function(animation.animatedValue as Int)
}
