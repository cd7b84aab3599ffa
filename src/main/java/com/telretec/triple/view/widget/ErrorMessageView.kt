package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Inline error message under an input field; hidden until [show] is called with the message.
 */
class ErrorMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        visibility = GONE
    }

    fun show(text: String) {
        this.text = text
        visibility = VISIBLE
    }
}
