/*
 * Data-class equality compares loadedAt too, so the same item loaded twice differs.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class UniqueInventoryItem(
    val data: InventoryItem,
    val loadedAt: Long
) : Serializable
