/*
 * Holds a scrap's id, optional comment and typed content; identity rests on id alone.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Scrap(
    val id: String,
    val comment: String? = null,
    val content: ScrapContent<*>
) : Serializable {

    /**
     * Equality checks only the exact class and id, so differing comment or content still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return other != null && Scrap::class.java == other.javaClass && id == (other as Scrap).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
