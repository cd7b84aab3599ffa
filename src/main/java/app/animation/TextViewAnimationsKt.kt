package app.animation

import android.widget.TextView

/**
 * Sets the text to the indicated text and fades in. If fadeIn is false,
 * the text is set without a fade.
 *
 * @param text   Text to set
 * @param fadeIn Whether to use fade in
 */
fun TextView.setTextWithFade(text: CharSequence?, fadeIn: Boolean = true) =
    ViewAnimator.setTextWithFade(this, text, fadeIn)
