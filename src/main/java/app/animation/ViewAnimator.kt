package app.animation

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

object ViewAnimator {
    //region Slide Methods

    @JvmStatic
    fun slideIn(view: View) = slideIn(view, view.height, 300L, true)

    /**
     * The height is read at call time; before layout it is 0, so the view shows with no visible
     * slide.
     */
    fun slideIn(view: View, duration: Long) =
        slideIn(view, view.height, duration, true)

    fun slideIn(view: View, height: Int, isVisible: Boolean) =
        slideIn(view, height, 300L, isVisible)

    /**
     * Slides the view up from [height] pixels below its position, then shows
     * it if [isVisible] is true and hides it otherwise.
     */
    fun slideIn(
        view: View,
        height: Int,
        duration: Long,
        isVisible: Boolean
    ) {
        // Moves the view from height pixels down to its layout position.
        val animation: Animation =
            TranslateAnimation(0f, 0f, height.toFloat(), 0f)
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        // When it ends, the view is drawn back at its real layout position, not held at the last
        // frame.
        animation.fillAfter = false

        view.startAnimation(animation)
        // Visibility changes as soon as the animation starts, not when it ends.
        view.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Moves the view down by [distance] pixels from where it is now, over 300 ms when [animate] is
     * true, at once otherwise.
     */
    fun translateDownBy(view: View, distance: Int, animate: Boolean) =
        translateBy(view, distance.toFloat(), animate)

    /** The reverse of [translateDownBy]: moves the view up by [distance] pixels. */
    fun translateUpBy(view: View, distance: Int, animate: Boolean) =
        translateBy(view, -distance.toFloat(), animate)

    private fun translateBy(view: View, distance: Float, animate: Boolean) {
        if (animate) {
            view.animate().translationYBy(distance).setDuration(300L).start()
        } else {
            view.translationY += distance
        }
    }

    fun slideInFromTop(view: View) =
        slideInFromTop(view, view.height, 300L, true)

    fun slideInFromTop(view: View, height: Int, isVisible: Boolean) =
        slideInFromTop(view, height, 300L, isVisible)

    fun slideInFromTop(
        view: View,
        height: Int,
        duration: Long,
        isVisible: Boolean
    ) {
        // The negative start offset makes the view enter from above.
        val animation: Animation =
            TranslateAnimation(0f, 0f, -height.toFloat(), 0f)
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        animation.fillAfter = false

        view.startAnimation(animation)
        view.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    fun slideOutToBottom(view: View) =
        slideOutToBottom(view, view.height, 300L, false)

    fun slideOutToBottom(view: View, duration: Long) =
        slideOutToBottom(view, view.height, duration, false)

    fun slideOutToBottom(
        view: View,
        height: Int,
        duration: Long,
        isVisible: Boolean
    ) {
        // Moves the view from its position down by height pixels.
        val animation: Animation =
            TranslateAnimation(0f, 0f, 0f, height.toFloat())
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        animation.fillAfter = false

        view.startAnimation(animation)

        view.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    fun slideOutToTop(view: View) =
        slideOutToTop(view, view.height, 300L, false)

    fun slideOutToTop(
        view: View,
        height: Int,
        duration: Long,
        isVisible: Boolean
    ) {
        // The negative end offset moves the view up and out.
        val animation: Animation =
            TranslateAnimation(0f, 0f, 0f, -height.toFloat())
        animation.duration = duration
        animation.interpolator = DecelerateInterpolator()
        animation.fillAfter = false

        view.startAnimation(animation)

        view.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    //endregion Slide Methods

    //region Fade Methods

    /**
     * Blinks a background color on the indicated view.
     */
    fun blink(view: View, blinkColor: Int = 0, duration: Long = 1000,
              repeatCount: Int = 2) {
        val originalBackground: Drawable? = view.background
        val originalColor: Int? = (originalBackground as? ColorDrawable)?.color

        // "backgroundColor" maps to setBackgroundColor, which replaces the view's background
        // drawable with a plain color.
        val colorAnimator = ObjectAnimator.ofInt(view, "backgroundColor",
            Color.TRANSPARENT, blinkColor, Color.TRANSPARENT)

        colorAnimator.duration = duration
        // Without ArgbEvaluator the packed color int would be interpolated as a plain number,
        // giving wrong colors between steps.
        colorAnimator.setEvaluator(ArgbEvaluator())
        // With REVERSE and repeatCount 2 there are three passes; with the 1000 ms default it runs
        // 3000 ms in total.
        colorAnimator.repeatMode = ValueAnimator.REVERSE
        colorAnimator.repeatCount = repeatCount

        colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Puts back the drawable that was there before setBackgroundColor replaced it.
                view.background = originalBackground
                originalColor?.let { (originalBackground as ColorDrawable).color = it }
            }

            override fun onAnimationCancel(animation: Animator) {
                view.background = originalBackground
                originalColor?.let { (originalBackground as ColorDrawable).color = it }
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        colorAnimator.start()
    }

    fun fadeIn(view: View, duration: Long = 300) = view.fadeInTo(duration)

    fun show(view: View) = fadeIn(view)

    fun hide(view: View) = fadeOut(view)

    fun View.fadeInTo(duration: Long = 300, targetAlpha: Float = 1f, onEnd: () -> Unit = {}) {
        // Starting from 0 makes the fade run even if the view was already fully visible.
        this.alpha = 0f
        this.visibility = View.VISIBLE

        // withEndAction does not run if the animation is cancelled, so onEnd may never be called.
        this.animate().alpha(targetAlpha)
            .setDuration(duration).withEndAction { onEnd.invoke() }.start()
    }

    /**
     * Fades the background of the indicated view in from transparent to the
     * given color and leaves a solid background of that color. Does nothing
     * if the background already has that color.
     *
     * @param view          View to fade background on.
     * @param fadeInColor   Color to fade in to.
     */
    fun fadeBackgroundIn(view: View, fadeInColor: Int) {
        val originalBackground: Drawable? = view.background

        // Returning early keeps a background that already has this color from flashing to
        // transparent and back.
        if (originalBackground is ColorDrawable &&
            originalBackground.color == fadeInColor
        ) {
            return
        }

        // Made up front so the same solid color is left whether the animator ends or is cancelled.
        val fadeInBackground = ColorDrawable(fadeInColor)

        val colorAnimator = ObjectAnimator.ofInt(
            view, "backgroundColor",
            Color.TRANSPARENT, fadeInColor
        )

        colorAnimator.setEvaluator(ArgbEvaluator())

        colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view.background = fadeInBackground
            }

            override fun onAnimationCancel(animation: Animator) {
                view.background = fadeInBackground
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        colorAnimator.start()
    }

    fun fadeOut(view: View, duration: Long = 300) =
        view.fadeOutTo(duration)

    /**
     * Fades the view out, then hides it, sets its alpha back to
     * [originalAlpha] and calls [onEnd].
     *
     * @param duration       Duration of Fade
     * @param originalAlpha  Alpha to set on the view once it is hidden.
     * @param onEnd          Operation to be performed on End of animation.
     */
    fun View.fadeOutTo(
        duration: Long = 300,
        originalAlpha: Float = 1f,
        onEnd: () -> Unit = {}
    ) {
        // The alpha is restored only after the view is GONE, so a later show is not left
        // invisible.
        this.animate().alpha(0f).setDuration(duration).withEndAction {
            this.visibility = View.GONE
            this.alpha = originalAlpha
            onEnd.invoke()
        }
            .start()
    }

    /**
     * Fades the background of the indicated view from the given color to
     * transparent and leaves a transparent background.
     *
     * @param view           View to fade background on.
     * @param fadeOutColor   Base color from which to fade out.
     */
    fun fadeBackgroundOut(view: View, fadeOutColor: Int) {
        val originalBackground: Drawable? = view.background

        // Skip when the background is already transparent
        if (originalBackground is ColorDrawable &&
            originalBackground.color == Color.TRANSPARENT
        ) {
            return
        }

        // After the fade, a transparent ColorDrawable stays as the background.
        val fadeOutBackground = ColorDrawable(Color.TRANSPARENT)

        val colorAnimator = ObjectAnimator.ofInt(
            view, "backgroundColor",
            fadeOutColor, Color.TRANSPARENT
        )

        colorAnimator.setEvaluator(ArgbEvaluator())

        colorAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view.background = fadeOutBackground
            }

            override fun onAnimationCancel(animation: Animator) {
                view.background = fadeOutBackground
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        colorAnimator.start()
    }

    //endregion

    //region Other Methods

    /**
     * Rotates the view around its center from one angle to another and keeps
     * the final rotation.
     *
     * @param fromDegree  Start angle in degrees
     * @param toDegree    End angle in degrees
     */
    fun rotate(fromDegree: Int, toDegree: Int, view: View,
               listener: Animation.AnimationListener? = null) {
        // RELATIVE_TO_SELF with 0.5 pivots around the view's center.
        val rotateImage = RotateAnimation(fromDegree.toFloat(),
            toDegree.toFloat(), Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        rotateImage.duration = 300
        // Keeps the drawn end angle, but the view's rotation property stays unchanged.
        rotateImage.fillAfter = true
        rotateImage.setAnimationListener(listener)

        view.startAnimation(rotateImage)
    }

    /**
     * Sets the current text to the text specified. If the parent container
     * of this TextView has no LayoutTransition, one is created and assigned
     * to it and the fade in starts with that transition; otherwise the fade
     * in starts right away. The fade in is only done if fadeIn is true.
     *
     * @param textView  TextView to set text on
     * @param text      CharSequence to use as new text
     * @param fadeIn    Whether to do fadeIn transition as we switch text
     */
    fun setTextWithFade(textView: TextView, text: CharSequence?,
                        fadeIn: Boolean) {
        val container = textView.parent as? ViewGroup

        val doFadeIn = {
            if (fadeIn) {
                ViewAnimator.fadeIn(textView)
            }
        }

        // An existing transition on the container is left as it is.
        if (container != null && container.layoutTransition == null) {
            val layoutTransition = LayoutTransition()
            layoutTransition.addTransitionListener(
                TransitionStartListener(doFadeIn))

            // CHANGING is off by default, so without it the size change from new text would not
            // start the transition.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            container.layoutTransition = layoutTransition
        }
        else {
            doFadeIn()
        }

        // The text is set last so the layout change it causes runs the newly installed transition.
        textView.text = text
    }

    //endregion Other Methods

    //region Animation Glue

    private class TransitionStartListener(private val onStart: () -> Unit)
        : LayoutTransition.TransitionListener {

        override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
        }

        /**
         * Runs onStart on the first transition start only, then removes itself.
         */
        override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
            transition?.removeTransitionListener(this)
            onStart.invoke()
        }
    }

    //endregion Animation Glue
}
