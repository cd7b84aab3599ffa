package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with an optional suffix drawable after it. Null style arguments keep the current style.
 */
class SuffixTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setContentText(text: CharSequence?) {
        this.text = text
    }

    fun applyText(text: String?, textColor: Int?, textBold: Boolean?, textSize: Float?) {
        setContentText(text)
        textColor?.let { setTextColor(it) }
        textBold?.let { setTypeface(Typeface.create(typeface, if (it) Typeface.BOLD else Typeface.NORMAL)) }
        textSize?.let { setTextSize(it) }
    }

    /** As [applyText], with [suffix] drawn after the text (none when null). */
    fun applyTextWithSuffix(text: String?, textColor: Int?, textBold: Boolean?, textSize: Float?, suffix: Drawable?) {
        applyText(text, textColor, textBold, textSize)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, suffix, null)
    }
}
