/*
 * Pairs a menu entry's display name with its link string.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistItemMenu(
    val name: String,
    val link: String
) : Serializable
