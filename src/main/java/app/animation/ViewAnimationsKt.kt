package app.animation

import android.view.View

//region Extension methods

fun View.fadeIn() = ViewAnimator.fadeIn(this)

/**
 * Both extensions use the default 300 ms duration in ViewAnimator.
 */
fun View.fadeOut() = ViewAnimator.fadeOut(this)

//endregion
