/*
 * Builds a configured DecimalFormat from the locale's number instance, with defaults of US locale,
 * grouping by three, at most two fraction digits and FLOOR rounding.
 */
package com.telretec.triple.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object DecimalFormatFactory {

    @JvmStatic
    fun createDecimalFormat(
        groupingSize: Int = 3,
        isGroupingUsed: Boolean = true,
        maximumFractionDigits: Int = 2,
        maximumIntegerDigits: Int = Integer.MAX_VALUE,
        isParseBigDecimal: Boolean = false,
        roundingMode: RoundingMode = RoundingMode.FLOOR,
        locale: Locale = Locale.US
    ): DecimalFormat {
        // The cast requires getNumberInstance to return a DecimalFormat for the locale; otherwise
        // it throws ClassCastException.
        return (NumberFormat.getNumberInstance(locale) as DecimalFormat).apply {
            this.groupingSize = groupingSize
            this.isGroupingUsed = isGroupingUsed
            // Integer.MAX_VALUE leaves the number of integer digits effectively unlimited.
            this.maximumIntegerDigits = maximumIntegerDigits
            this.maximumFractionDigits = maximumFractionDigits
            this.isParseBigDecimal = isParseBigDecimal
            // FLOOR rounds toward negative infinity, so with two digits 1.239 gives "1.23" and
            // -1.231 gives "-1.24".
            this.roundingMode = roundingMode
        }
    }
}
