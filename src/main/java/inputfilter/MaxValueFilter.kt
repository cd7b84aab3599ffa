package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit whose resulting number would exceed maxValue and calls limitMessageCallback.
 * Grouping commas are ignored when reading the number; text that is not a number passes.
 */
class MaxValueFilter(
    private val maxValue: Double,
    private val limitMessageCallback: () -> Unit
) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val current = dest?.toString().orEmpty()
        val inserted = source?.subSequence(start, end)?.toString().orEmpty()
        val result = current.substring(0, dstart) + inserted + current.substring(dend)
        val value = result.replace(",", "").toDoubleOrNull() ?: return null
        if (value <= maxValue) return null
        limitMessageCallback()
        return ""
    }
}
