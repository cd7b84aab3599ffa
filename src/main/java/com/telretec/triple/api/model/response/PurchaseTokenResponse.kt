/*
 * Wraps a single non-null PurchaseToken in a token field.
 */
package com.telretec.triple.api.model.response

data class PurchaseTokenResponse(
    val token: PurchaseToken
)
