/*
 * Content type selector that gives every currency model the same null type.
 */
package currency.ui

import app.search.currency.SearchCurrencyUiModel

val NullContentType: (SearchCurrencyUiModel) -> Any? = { null }
