/*
 * Represents one typeahead suggestion, whose optional type drives isType filtering.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Typeahead(
    val id: String,
    val text: String,
    val type: DocumentType?,
    val extra: Extra?
) : Serializable {

    /**
     * ALL matches every suggestion, even one with a null type; otherwise the types must be equal.
     */
    fun isType(type: DocumentType): Boolean {
        return when {
            type == DocumentType.ALL -> true
            type == this.type -> true
            // POIS also matches the three place types, so a HOTEL suggestion passes a POIS filter.
            type == DocumentType.POIS -> when (this.type) {
                DocumentType.ATTRACTION,
                DocumentType.RESTAURANT,
                DocumentType.HOTEL -> true
                else -> false
            }
            else -> false
        }
    }
}
