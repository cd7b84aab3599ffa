/*
 * Turns a per-model key selector into the index-based key lambda that lazy lists expect.
 */
package currency.ui

import app.search.currency.SearchCurrencyUiModel

class ItemKeyFunction(
    private val keyOf: (SearchCurrencyUiModel) -> Any,
    private val items: List<SearchCurrencyUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        keyOf(items[index])
}
