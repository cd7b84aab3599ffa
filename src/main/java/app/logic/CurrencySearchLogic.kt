/*
 * Passes currency listing and query-based search straight through to the CurrencyApi, returning
 * its SearchCurrencies result unchanged.
 */
package app.logic

import api.CurrencyApi
import com.telretec.triple.api.model.response.SearchCurrencies

class CurrencySearchLogic(
    private val currency: CurrencyApi,
) {
    suspend fun getCurrencies(): SearchCurrencies {
        return currency.getCurrencies()
    }

    suspend fun searchCurrencies(query: String): SearchCurrencies {
        return currency.searchCurrencies(query)
    }
}
