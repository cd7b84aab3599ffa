package app.animation

import android.view.animation.Animation

/**
 * Animation listener whose callbacks do nothing.
 */
open class NoOpAnimationListener : Animation.AnimationListener {
    //region Interface Implementation

    override fun onAnimationStart(animation: Animation) {
    }

    /**
     * Override members stay open, so subclasses replace only the callbacks they need.
     */
    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    //endregion
}
