/*
 * Holds a title card element with an alignment style; the headline and text properties read
 * straight from the wrapped value.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

data class TitleElement(
    val value: Value,
    val style: AlignmentStyle
) : Element() {

    val headline: String? get() = value.headline
    val text: String get() = value.text

    data class Value(
        val text: String,
        val headline: String? = null
    ) : Serializable
}
