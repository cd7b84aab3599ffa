/*
 * Immutable request body for one expense: amount with currency code and exchange rate, payment
 * method, category and title, plus optional payers, companions, media, location and linked
 * content.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ExpenseCategory
import com.telretec.triple.api.model.response.PaymentMethod

/**
 * The nullable lists have no default values, so every caller must pass either null or a list
 * explicitly.
 */
class ExpenseRequest (
        val personal: Boolean,
        val payerUserIds: List<String>?,
        val companionIds: List<String>?,
        val paymentMethod: PaymentMethod,
        val currencyCode: String,
        val exchangeRate: Double,
        val mediaIds: List<String>?,
        val day: Int,
        val amount: Double,
        val location: String?,
        val contentId: String?,
        val contentType: DocumentType?,
        val category: ExpenseCategory,
        val title: String,
        val memo: String?,
        val updateDefaultExchangeRate: Boolean
)
