/*
 * Converts dp to pixels using the system display metrics; the Int variant truncates, so 3 dp at
 * density 1.5 gives 4.
 */
package app.extension

import android.content.res.Resources
import android.util.TypedValue

fun Float.dpToPx() =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this, Resources.getSystem().displayMetrics
    )

fun Int.dpToPxInt() = toFloat().dpToPx().toInt()
