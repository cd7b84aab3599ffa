/*
 * Card body element with aligned text; the text comes out of the nested value, and the style is
 * exposed directly.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

data class DescriptionElement(

        val value: Value,
        val style: AlignmentStyle

) : Element() {

    val text: String
        get() = value.text

    data class Value(

            val text: String

    ) : Serializable
}
