/*
 * Binding helpers that each set one aspect of a TextView: text, highlighting, colors, paint flags,
 * typeface, length limit, editor listener or width. They keep no state and act only on the view
 * passed in. setTextAndFitWidth alone deals with threads, reposting itself to the main thread
 * before it touches the view.
 */
@file:JvmName("TextViewUtilsKt")
package app.binding

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.logging.Logger
import app.di2.ColorResources
import app.di2.ResourceIds2
import app.search2.ExpandState
import app.util.TextHighlighter
import java.text.NumberFormat
import java.util.Locale


    fun setHighlightedText(
        view: TextView,
        text: String?,
        query: String?,
        @ColorInt highlightColor: Int?,
        isBold: Boolean
    ) {
        // Null or blank text leaves the previous text in place.
        if (text.isNullOrBlank()) {
            return
        }
        val color =
            highlightColor ?: ContextCompat.getColor(view.context, ColorResources.primary)
        val formatted = TextHighlighter.highlightText(text, query, color, isBold)
        view.text = formatted
    }

    fun focusIf(textView: TextView, requestFocus: Boolean) {
        if (!requestFocus) {
            return
        }
        textView.requestFocus()
    }

    fun tintCompoundDrawables(view: TextView, @ColorInt color: Int) {
        val drawables = view.compoundDrawables
        for (drawable in drawables) {
            // mutate() comes first so the tint does not spread to other drawables sharing the same
            // resource state; empty slots are null.
            if (drawable != null) {
                drawable.mutate()
                drawable.setTint(color)
            }
        }
    }

    fun setTextAndFitWidth(view: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            return
        }
        // On the main thread the width and the text are set at once. Otherwise both are posted to
        // the view's thread, the only one that may change the view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adjustWidthToText(view, value)
        } else {
            // The posted call re-enters this method on the main thread and takes the first branch;
            // returning here keeps the text from being set off that thread.
            view.post { setTextAndFitWidth(view, value) }
            return
        }
        view.text = value
    }

    private fun adjustWidthToText(view: TextView, s: String) {
        // Measured text width in pixels, truncated, plus horizontal padding: 80.6 with 8 padding
        // per side gives 96. layoutParams must already be set.
        val textWidth = view.paint.measureText(s).toInt() + view.paddingLeft + view.paddingRight
        val params = view.layoutParams
        params.width = textWidth
        view.layoutParams = params
    }

    fun setMaxLengthWithEllipsis(view: TextView, maxLength: Int, text: String?) {
        val ellipsis = "\u2026"
        if (maxLength >= 1) {
            // The base filter allows maxLength + 1 characters, and any longer result is cut to
            // maxLength plus an ellipsis: with maxLength 5, pasting abcdefgh into an empty field
            // keeps abcdef, returned as abcde plus the ellipsis. Input that fits makes the base
            // filter return null and stays unchanged.
            view.filters = arrayOf(object : InputFilter.LengthFilter(maxLength + 1) {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    val result = super.filter(source, start, end, dest, dstart, dend)
                    if (result != null && result.length > maxLength) {
                        return result.subSequence(0, maxLength).toString() + ellipsis
                    }
                    return result
                }
            })
            // Text is set after the filter is installed, so it is filtered too.
            if (text != null) {
                view.text = text
            }
        }
    }

    fun setFormattedNumber(textView: TextView, number: Number?) {
        if (number != null) {
            number.toString()
            // Groups digits by the default locale, e.g. 1234567 shows as 1,234,567 under US
            // English.
            textView.text = java.text.NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        } else {
            textView.text = ""
        }
    }

    fun setExpandCollapseText(view: TextView, expand: ExpandState) {
        if (expand == ExpandState.COLLAPSE) {
            view.setText(ResourceIds2.textForCollapsed)
        } else {
            view.setText(ResourceIds2.textForExpanded)
        }
    }

    fun setEditorAction(view: TextView, action: TextView.OnEditorActionListener?) {
        // A null action removes any listener set earlier.
        if (action == null) {
            view.setOnEditorActionListener(null)
            return
        }
        view.setOnEditorActionListener { v, actionId, event ->
            action.onEditorAction(v, actionId, event)
        }
    }

    fun setStrikeThrough(textView: TextView, enabled: Boolean) {
        if (enabled) {
            // The or sets only the strike-through bit and the inverted mask clears only that bit,
            // so other paint flags are kept.
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    fun setTextColorFromString(view: TextView, colorString: String?) {
        if (!colorString.isNullOrBlank()) {
            try {
                // parseColor takes forms such as #RRGGBB or #AARRGGBB; an unknown string throws,
                // is logged, and leaves the current color.
                view.setTextColor(Color.parseColor(colorString))
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    fun setTextStyle(textView: TextView, style: String?) {
        // Matching is exact and case-sensitive; null or any other value resets to the normal
        // style.
        when (style) {
            "bold" -> textView.setTypeface(null, Typeface.BOLD)
            "italic" -> textView.setTypeface(null, Typeface.ITALIC)
            else -> textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    fun setUnderline(textView: TextView, enabled: Boolean) {
        if (enabled) {
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    fun setTextFromResId(textView: TextView, resId: Int?) {
        // Zero is treated like null and clears the text instead of being looked up as a resource.
        if ((resId == null) || resId == 0) {
            textView.text = ""
            return
        }
        textView.setText(resId)
    }

    fun setTextFromResource(textView: TextView, resId: Int?) {
        if ((resId == null) || resId == 0) {
            textView.text = ""
            return
        }
        textView.setText(resId)
    }

    /** Sets the text and hides the view while the text is null or empty. */
    fun setTextOrHide(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
