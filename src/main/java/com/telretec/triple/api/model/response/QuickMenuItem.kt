/*
 * Holds one quick-menu entry, where showBadge is true only when badge is neither null nor empty.
 */
package com.telretec.triple.api.model.response

data class QuickMenuItem (

    val id: String,

    val type: String?,

    val title: String,

    val target: String,

    val image: Image?,

    val badge: String?,

    val eventMetadata: Map<String, Any>? = null
) {

    val showBadge: Boolean
        get() = !badge.isNullOrEmpty()
}
