package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Small span builders for labels: colored text, a drawable separator, a colored or bold range.
 */
object SpannableHelper {

    /** The whole text in [color]. */
    fun withColor(text: CharSequence, @ColorInt color: Int): SpannableString =
        SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** One space drawn as the drawable [separatorRes], to put between label parts. */
    fun createSeparator(context: Context, @DrawableRes separatorRes: Int): SpannableString =
        SpannableString(" ").apply {
            setSpan(ImageSpan(context, separatorRes, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** [text] with the first occurrence of [target] in [colorRes]; the text alone when it has no [target]. */
    fun foreColor(context: Context, text: String, target: String, @ColorRes colorRes: Int): SpannableString =
        SpannableString(text).apply {
            val start = text.indexOf(target)
            if (start >= 0 && target.isNotEmpty()) {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    /**
     * [source] with the first occurrence of [target] in [color] (and bold when [isBold]); the text
     * alone when it has no [target].
     */
    fun highlight(source: CharSequence, target: String, @ColorInt color: Int, isBold: Boolean = false): SpannableString =
        SpannableString(source).apply {
            val start = source.indexOf(target)
            if (start >= 0 && target.isNotEmpty()) {
                setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isBold) setSpan(StyleSpan(Typeface.BOLD), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    /** [text] with [start] until [end] in bold. */
    fun styleRange(text: CharSequence, start: Int, end: Int): SpannableString =
        SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** [text] with [start] until [end] in [color]. */
    fun colorRange(text: CharSequence, start: Int, end: Int, @ColorInt color: Int): SpannableString =
        SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
