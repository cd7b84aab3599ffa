/*
 * Holds a non-null list of QuickMenuItem entries in contents, which may be empty.
 */
package com.telretec.triple.api.model.response

data class QuickLink(
    val contents: List<QuickMenuItem>
)
