/*
 * Models an element whose value wraps one icon, identified by an id and a url string.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

data class IconElement(
    val value: Value
) : Element() {

    data class Value(
        val icon: Icon
    ) : Serializable

    data class Icon(
        val id: String,
        val url: String
    ) : Serializable
}
