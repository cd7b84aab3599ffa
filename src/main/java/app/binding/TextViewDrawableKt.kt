@file:JvmName("TextViewDrawableKt")
package app.binding

import android.graphics.drawable.Drawable
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Sets the compound drawables for the TextView, applying DrawableCompat.wrap(...).mutate() to each
 * non-null drawable. Start and end take precedence over left and right.
 */
fun setCompoundDrawablesWithMutated(
    textView: TextView,
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?,
    left: Drawable?,
    right: Drawable?
) {
    // wrap().mutate() gives each drawable its own state, so later changes stay on this view. Start
    // wins over left and end over right. The chosen drawables go into the absolute left and right
    // slots.
    val mutatedStart = start?.let { DrawableCompat.wrap(it).mutate() }
    val mutatedTop = top?.let { DrawableCompat.wrap(it).mutate() }
    val mutatedEnd = end?.let { DrawableCompat.wrap(it).mutate() }
    val mutatedBottom = bottom?.let { DrawableCompat.wrap(it).mutate() }
    val mutatedLeft = left?.let { DrawableCompat.wrap(it).mutate() }
    val mutatedRight = right?.let { DrawableCompat.wrap(it).mutate() }

    textView.setCompoundDrawablesWithIntrinsicBounds(
        mutatedStart ?: mutatedLeft,
        mutatedTop,
        mutatedEnd ?: mutatedRight,
        mutatedBottom
    )
}

fun TextSwitcher.showNextText(show: Boolean) {
    showNext()
}

/** Shows the drawable at the start of the text; null removes it. */
fun setDrawable(textView: TextView, drawable: Drawable?) {
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}
