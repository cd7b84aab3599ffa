/*
 * Carries an overall total alongside an optional list of category amounts.
 */
package com.telretec.triple.api.model.response

data class TotalAmountCategories(
    val total: Double,
    val categories: List<AmountCategory>?,
)
