/*
 * Reformats the field's number after every edit and keeps the cursor at the end. One decimal
 * format and its separator are built in setupListeners and captured by the text watcher. Clicks
 * and gaining focus also move the cursor to the end. While the watcher rewrites the text it
 * removes itself, so setText does not call it again. It adds itself back in finally, even after
 * the early return for empty text or a caught error.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.binding.setClickListener
import com.telretec.triple.util.DecimalFormatFactory
import app.extension.setSelectionClamped
import app.logging.Logger
import java.text.ParsePosition

class NumericEditText(
        context: Context,
        attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    init {
        setupListeners()
    }

    private fun setupListeners() {

        val format = DecimalFormatFactory.createDecimalFormat()

        // The separator comes from the format's own symbols, so the trailing-separator checks
        // below match what the format parses and prints.
        val separator = format.decimalFormatSymbols.decimalSeparator.toString()
        setClickListener { moveCursorToEnd() }
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                moveCursorToEnd()
            }
        }

        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable) {

                // Without detaching first, setText below would call this same callback again, and
                // it would keep calling itself.
                removeTextChangedListener(this)
                try {
                    val s = editable.toString()
                    // Empty text is left untouched; the finally block still reattaches the
                    // watcher.
                    if (s.isEmpty()) {
                        return
                    }
                    // Parsing stops at the first character it cannot read. If nothing parses, the
                    // result is null, format then throws IllegalArgumentException, and that is
                    // caught below.
                    val originalNumber = format.parse(s, ParsePosition(0))
                    var formattedNumber = format.format(originalNumber)
                    // formatting drops a trailing separator (or separator and zero) the user is still typing
                    when {
                        s.endsWith(separator) -> formattedNumber += separator
                        // The pattern is the separator followed by "0". For example, "12.0"
                        // formats to "12" and is rebuilt as "12.0", so the user can keep typing
                        // digits.
                        s.endsWith("$separator${0}") -> formattedNumber += "$separator${0}"
                    }

                    setText(formattedNumber)
                    // The cursor is moved explicitly after setText because setText does not leave
                    // it at the end.
                    moveCursorToEnd()
                } catch (e: IllegalArgumentException) {
                    Logger.logError(e)
                } catch (e: NullPointerException) {
                    Logger.logError(e)
                } finally {
                    addTextChangedListener(this)
                }
            }
        })
    }

    private fun moveCursorToEnd() {
        text?.run { setSelectionClamped(length) }
    }
}
