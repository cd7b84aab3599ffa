/*
 * Pulls a single color out of a drawable by matching its concrete type. Inset, layer and
 * state-list drawables are unwrapped recursively until a ColorDrawable or GradientDrawable
 * supplies the color. A null, unknown or colorless drawable yields Color.Unspecified.
 */
package app.ui.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

fun getColorFromDrawableRes(context: Context, drawableResId: Int): Color {
    // A null result here falls into the else branch and returns Unspecified.
    val drawable = ContextCompat.getDrawable(context, drawableResId)

    return getColorFromDrawable(context, drawable)
}

fun getColorFromDrawable(context: Context, drawable: Drawable?): Color {
    return when (drawable) {
        is ColorDrawable -> {
            Color(drawable.color)
        }

        is GradientDrawable -> {
            // Only the default color of the ColorStateList is used; a null list gives Unspecified.
            drawable.color?.let {
                Color(it.defaultColor)
            } ?: Color.Unspecified
        }

        is InsetDrawable -> {
            drawable.drawable?.let {
                getColorFromDrawable(context, it)
            } ?: Color.Unspecified
        }

        is LayerDrawable -> {
            // Only the bottom layer, index 0, is inspected, and the layers above it are ignored.
            drawable.getDrawable(0)?.let {
                getColorFromDrawable(context, it)
            } ?: Color.Unspecified
        }

        is StateListDrawable -> {
            // getStateDrawable exists from API 29 (Q) on, so older devices always get Unspecified.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Index 0 is the first state entry, not the currently shown one, and any exception
                // becomes null.
                val stateDrawable = try { drawable.getStateDrawable(0) } catch (e: Exception) { null }

                stateDrawable?.let {
                    getColorFromDrawable(context, it)
                } ?: Color.Unspecified
            } else {
                Color.Unspecified
            }
        }

        else -> Color.Unspecified
    }
}
