/*
 * Serializable wrapper around the list of currencies returned by a search.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class SearchCurrencies(
    val currencies: List<Currency>,
) : Serializable
