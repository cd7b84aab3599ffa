/*
 * A serializable snapshot of exchange rates, keyed by currency string and stamped with a time.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

class CurrencyExchangeRates(
    val timestamp: Date,
    val currencies: Map<String, Double>
): Serializable
