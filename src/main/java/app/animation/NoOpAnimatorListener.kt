package app.animation

import android.animation.Animator

/**
 * Animator listener with empty repeat, cancel and start callbacks;
 * subclasses implement onAnimationEnd.
 */
abstract class NoOpAnimatorListener : Animator.AnimatorListener {
    //region Interface Implementation

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Cancelling an Animator also calls onAnimationEnd, so end handlers run on cancel too.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    //endregion
}
