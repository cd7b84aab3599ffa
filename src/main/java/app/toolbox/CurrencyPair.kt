/*
 * An immutable value pair of a base currency code and a target currency code, whose text form is
 * labelled ToolCurrencyCode.
 */
package app.toolbox

data class CurrencyPair(
    val baseCurrencyCode: String,
    val targetCurrencyCode: String,
) {
    override fun toString(): String =
        "ToolCurrencyCode(baseCurrencyCode=$baseCurrencyCode, targetCurrencyCode=$targetCurrencyCode)"
}
