/*
 * Amount in one currency with its code, name, country and symbol; unitAmount defaults to 1.
 */
package com.telretec.triple.api.model.response

class AmountByCurrency(
        val amount: Double,
        val code: String,
        val name: String,
        val country: String,
        val symbol: String,
        val unitAmount: Int = 1
)
