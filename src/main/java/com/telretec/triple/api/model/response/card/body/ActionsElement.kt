/*
 * Models an actions element as a list of links, each with optional image or icon, plus a layout
 * style. The nested types implement Serializable.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Image
import java.io.Serializable

data class ActionsElement(
    val value: Value,
    val style: ActionsLayoutStyle

) : Element() {

    data class Value(
        val links: List<Link>,
        val partial: Boolean? = null

    ) : Serializable {

        /**
         * True once any link has a non-null image; an empty list gives false.
         */
        fun hasImage() = links.count { it.image != null } > 0
    }

    data class Link(
        val label: String?,
        val description: String?,
        val href: String,
        val image: Image? = null,
        val icon: Icon? = null

    ) : Serializable

    data class Icon(
        val id: String,
        val url: String

    ) : Serializable
}
