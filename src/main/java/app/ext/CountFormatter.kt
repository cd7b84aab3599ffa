/*
 * Shortens large counts to a suffix form and rounds doubles half-up to a set number of decimals.
 */
package app.ext

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {

fun formatCount(count: Long): String {
        return when {
            count < 10000 -> count.toString()
            // Integer division truncates, so 25300 gives "25k" and 999999 gives "999k".
            count < 1000000 -> "${count / 1000}k"
            count < 1000000000 -> "${count / 1000000}m"
            count < 1000000000000 -> "${count / 1000000000}b"
            else -> "${count / 1000000000}+b"
        }
    }

    fun Double.roundToDigits(digits: Int): Double {
        return BigDecimal.valueOf(this).setScale(digits, RoundingMode.HALF_UP).toDouble()
    }

}
