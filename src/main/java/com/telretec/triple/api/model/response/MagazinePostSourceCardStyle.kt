/*
 * Card styling: byline colour string and floating-button flag, both nullable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceCardStyle(
        val bylineColor: String?,
        val floatingButton: Boolean?
): Serializable
