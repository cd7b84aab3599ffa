/*
 * Immutable purchase token record: purchaseDate holds only a date, while createdAt is a local
 * date-time with no zone.
 */
package com.telretec.triple.api.model.response

import java.time.LocalDate
import java.time.LocalDateTime

data class PurchaseToken(
    val purchaseTokenId: String,

    val resourceId: String,

    val resourceType: String,

    val displayName: String,

    val purchaseCount: Int,

    val purchaseDate: LocalDate,

    val createdAt: LocalDateTime
)
