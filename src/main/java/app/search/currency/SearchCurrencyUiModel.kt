/*
 * Row model for a currency search list that marks the currencies already added.
 */
package app.search.currency

import com.telretec.triple.api.model.response.Currency

data class SearchCurrencyUiModel(
    val code: String,
    val title: String,
    val currency: Currency,
    val isAdded: Boolean
) {
    companion object {
        /**
         * The title reads country - code(name), for example Japan - JPY(Yen). isAdded compares by
         * code only, so an empty addedCurrencies list gives false.
         */
        fun create(currency: Currency, addedCurrencies: List<Currency>): SearchCurrencyUiModel {
            return SearchCurrencyUiModel(
                code = currency.code,
                title = "${currency.country} - ${currency.code}(${currency.name})",
                currency = currency,
                isAdded = addedCurrencies.any { it.code == currency.code }
            )
        }
    }
}
