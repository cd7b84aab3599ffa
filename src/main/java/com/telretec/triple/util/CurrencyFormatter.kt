/*
 * Formats amounts as US-style grouped numbers rounded half-up, either to at most one decimal or to
 * whole units; for example 1234.56 gives "1,234.6" and "1,235".
 */
package com.telretec.triple.util

import java.math.RoundingMode
import java.text.DecimalFormat

object CurrencyFormatter {

    /**
     * No minimum fraction digits are set, so trailing zeros are dropped and 2.0 formats as "2".
     */
    private val oneDecimalFormat = DecimalFormatFactory.createDecimalFormat(
        maximumFractionDigits = 1,
        roundingMode = RoundingMode.HALF_UP,
    )

    private val wholeFormat = DecimalFormatFactory.createDecimalFormat(
        maximumFractionDigits = 0,
        roundingMode = RoundingMode.HALF_UP,
    )

    @JvmStatic
    fun formatOneDecimal(amount: Double): String {
        return oneDecimalFormat.format(amount)
    }

    @JvmStatic
    fun formatWhole(amount: Double): String {
        return wholeFormat.format(amount)
    }
}
