/*
 * Holds a Long balance amount and a revoked flag that may be null.
 */
package com.telretec.triple.api.model.response.benefit

import java.io.Serializable

data class NolPointBalance(
    val balanceAmount: Long,
    val revoked: Boolean?
) : Serializable
