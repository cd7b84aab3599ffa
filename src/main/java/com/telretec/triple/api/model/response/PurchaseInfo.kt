/*
 * Immutable, Java-serializable purchase summary; purchaseDate is a LocalDate, so it holds no time
 * of day.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.time.LocalDate

data class PurchaseInfo(
        val orderId: String,

        val displayName: String,

        val purchaseDate: LocalDate,

        val purchaseCount: Int
) : Serializable
