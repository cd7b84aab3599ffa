package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * A length limit that calls limitMessageCallback whenever an edit is cut to fit maxLength.
 */
class InputLimitFilter(
    maxLength: Int,
    private val limitMessageCallback: () -> Unit
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return super.filter(source, start, end, dest, dstart, dend)?.also { limitMessageCallback() }
    }
}
