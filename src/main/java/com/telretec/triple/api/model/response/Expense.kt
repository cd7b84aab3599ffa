/*
 * Serializable record of one trip expense: an amount in a currency and the day it fell on, plus
 * optional category, payment method, payers, companions, media and memo.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media
import java.io.Serializable

data class Expense(
    val id: String,
    val day: Int,
    val category: ExpenseCategory?,
    val paymentMethod: PaymentMethod?,
    val personal: Boolean,
    val currency: Currency,
    val location: String?,
    val contentType: DocumentType?,
    val contentId: String?,
    val payerUserIds: List<String>?,
    val companionIds: List<String>?,
    val amount: Double,
    val title: String?,
    val media: List<Media>?,
    val memo: String?,
) : Serializable
