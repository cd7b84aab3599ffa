/*
 * Describes one currency for Gson. unitAmount and exchangeRate accept camelCase or snake_case keys
 * and default to 1 and 1.0 when built in Kotlin.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Currency(

    val code: String,
    val name: String,
    val country: String,
    val symbol: String,
    @SerializedName(value = "unitAmount", alternate = ["unit_amount"]) val unitAmount: Int = 1,
    @SerializedName(value = "exchangeRate", alternate = ["exchange_rate"]) val exchangeRate: Double = 1.0

) : Serializable {
    companion object {
        @JvmField
        val KOREA_CURRENCY = Currency(
            code = "KRW",
            name = "원",
            country = "대한민국",
            symbol = "₩",
            unitAmount = 1000,
            exchangeRate = 1.0
        )
    }
}
