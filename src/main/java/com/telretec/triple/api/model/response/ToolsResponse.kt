/*
 * Response wrapper for a list of tools, which may be null.
 */
package com.telretec.triple.api.model.response

data class ToolsResponse(
    val tools: List<Tool>?,
)
