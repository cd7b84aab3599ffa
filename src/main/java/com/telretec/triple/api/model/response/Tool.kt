/*
 * Pairs a tool type with its value. Because expanded is declared in the body, it starts true and
 * is left out of equals, hashCode and copy.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.ToolType

data class Tool(
    val type: ToolType?,
    val value: ToolValue?
) {
    var expanded: Boolean = true
}
