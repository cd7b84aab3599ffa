/*
 * Pairs a value holding a list of Link entries with an AlignmentStyle.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Link

data class LinksElement(
    val value: Value,
    val style: AlignmentStyle
) : Element() {
    data class Value(
        val links: List<Link>
    ) : java.io.Serializable
}
