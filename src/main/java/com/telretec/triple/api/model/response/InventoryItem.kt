/*
 * Serializable inventory entry in which only id is required and every display field is nullable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class InventoryItem(
        val id: String,
        val image: String?,
        val target: String?,
        val desc: String?,
        val detail: String? = null,
        val detailedDesc: String? = null,
        val bucket: String? = null,
        val text: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val buttonName: String? = null
) : Serializable {
    /**
     * Non-numeric or out-of-range ids, such as "abc", give 0 instead of throwing.
     */
    val longId: Long
        get() = id.toLongOrNull() ?: 0
}
