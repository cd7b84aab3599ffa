package com.telretec.triple.util

import com.telretec.triple.api.model.response.Currency
import app.logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 통화 환산 계산기.
 *
 * 한 통화 결제액을 다른 통화로 환산하기 위한 함수 집합.
 * 환율 데이터(`Currency.exchangeRate`)와 화폐 코드만 받아 환산 금액을 독립적으로 제공한다.
 */
object CurrencyConverter {

    /**
     * 환산 결과를 호출자가 전달한 `DecimalFormat` 으로 포맷팅한 문자열로 반환.
     *
     * @param base 결제 통화.
     * @param counter 환산 대상 통화.
     * @param amount expense amount.
     * @param formatter 호출자가 보유한 DecimalFormat.
     * @return 포맷팅된 문자열, 또는 환산 불가 시 null.
     */
    fun formatConvertedAmount(
        base: Currency?,
        counter: Currency?,
        amount: Double,
        formatter: DecimalFormat,
    ): String? {

        val converted = convertAmount(
            base = base,
            counter = counter,
            amount = amount,
        ) ?: return null

        // Uses the caller's pattern and rounding. Null from the conversion passes straight
        // through.
        return formatter.format(converted)
    }

    /**
     * expense amount 를 다른 통화로 환산.
     *
     * `converted = amount × baseRate / counterRate`
     *
     * @param base 결제 통화 (= expense amount 가 표현된 통화).
     * @param counter 환산 대상 통화.
     * @param amount expense amount.
     * @return 환산 금액. base/counter 가 null 이거나 amount 가 0 이하이거나, 변환 중 [ArithmeticException] 발생 시 null.
     */
    fun convertAmount(
        base: Currency?,
        counter: Currency?,
        amount: Double,
    ): Double? {

        // Zero or negative amounts give null, not 0.
        if (base == null || counter == null || amount <= 0.0) {
            return null
        }

        // 결제 통화 == 환산 통화면 그대로 반환 (환율 변환 불필요).
        if (base.code == counter.code) {
            return amount
        }

        @Suppress("MagicNumber")
        return try {
            // amount × (baseRate / counterRate), scale = 10, 반올림 HALF_UP.
            val ratioScale = 10
            // The rate ratio is rounded to 10 places before multiplying. Rates 1.50 and 0.75 give
            // 2.0000000000, so 10 becomes 20.0. A counter rate that rounds to zero at its scale,
            // such as 0.004 at scale 2, makes divide throw, and the result is null.
            base.exchangeRateBigDecimal()
                .divide(counter.exchangeRateBigDecimal(), ratioScale, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(amount))
                .toDouble()
        } catch (e: ArithmeticException) {
            Logger.warn(e)
            null
        }
    }
}
