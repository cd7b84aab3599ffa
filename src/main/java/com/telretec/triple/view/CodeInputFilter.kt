/*
 * An input filter for a short numeric code field. When the incoming text has the form of two word
 * characters followed by three or four digits, the filter rewrites the whole field to just those
 * digits. Any other input is cut so the field never holds more than four characters, and a
 * surrogate pair is never split.
 */
package com.telretec.triple.view

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.extension.setSelectionClamped
import java.util.regex.Matcher
import java.util.regex.Pattern

internal class CodeInputFilter(private val editText: EditText) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The match runs on the whole source, not only the start..end slice. Group 1 captures the
        // three or four trailing digits.
        val m: Matcher = Pattern.compile("^\\w{2}([\\d]{3,4})$").matcher(source)
        if (m.find()) {
            val number = m.group(1) ?: ""

            editText.setText(number)
            editText.setSelectionClamped(number.length)

            return number
        }

        // This is the room left under the four-character cap once the replaced range is removed.
        // For example, with dest "12" and an insert at the end, keep is 4 - 2 = 2, so inserting
        // "345" gives back "34".
        val keep = 4 - (dest.length - (dend - dstart))

        return when {
            keep <= 0 -> ""
            keep >= end - start -> null // keep original
            else -> {
                val newEnd = start + keep
                if (Character.isHighSurrogate(source[newEnd - 1])) {
                    // surrogate pair 를 끊기지 않도록 한다.
                    if (newEnd - 1 == start) return ""
                    source.subSequence(start, newEnd - 1)
                } else {
                    source.subSequence(start, newEnd)
                }
            }
        }
    }
}
