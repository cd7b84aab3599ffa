/*
 * Groups purchase details; all six fields are required and non-null.
 */
package com.telretec.triple.api.model.request

data class PurchaseTokenRequest(
    val resourceId: String,
    val resourceType: String,
    val orderId: String,
    val displayName: String,
    val purchaseDate: String,
    val purchaseCount: Int
)
