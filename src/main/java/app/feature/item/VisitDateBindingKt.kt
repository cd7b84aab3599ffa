/*
 * Binding adapter for the visitDate attribute on a TextView.
 */
@file:JvmName("VisitDateBindingKt")
package app.feature.item

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.di2.R

/**
 * Parse the date String as "yyyy-MM" format
 */
@BindingAdapter("visitDate")
fun TextView.setVisitDate(visitDate: String?) {
    // Only 7-character input is parsed: characters 0–3 and 5–6 become the year and month Ints,
    // which drops a leading zero from the month, and toInt throws on non-digits. Any other input
    // clears the text.
    text = if (visitDate != null && visitDate.length == 7) {
        context.getString(
            R.string.place_stay_summary_word_6,
            visitDate.substring(0, 4).toInt(),
            visitDate.substring(5, 7).toInt()
        )
    } else {
        null
    }
}
