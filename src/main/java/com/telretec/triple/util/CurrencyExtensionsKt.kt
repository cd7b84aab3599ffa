/*
 * Turns a Currency's Double exchange rate into a BigDecimal rounded to a scale derived from
 * unitAmount, and copies a Currency with a new rate.
 */
package com.telretec.triple.util

import com.telretec.triple.api.model.response.Currency
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * For example, a rate of 1.23456 with unitAmount 1 gives scale 2, which yields 1.23.
 */
fun Currency.exchangeRateBigDecimal(): BigDecimal =
    BigDecimal.valueOf(exchangeRate).setScale(exchangeRateScale(), RoundingMode.HALF_UP)

val Currency.exchangeRateBigDecimal: BigDecimal get() = exchangeRateBigDecimal()

fun Currency.withExchangeRate(exchangeRate: BigDecimal): Currency {
    return this.copy(exchangeRate = exchangeRate.toDouble())
}

// 환율 scale = unitAmount 자리수 + 1.
// (예: unitAmount 1 → 2, 100 → 4)
fun Currency.exchangeRateScale(): Int = unitAmount.toString().length + 1
