/*
 * Serializable wrapper around a list of SimpleScrap entries that cannot be null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class FindScrap(
    val scraps: List<SimpleScrap>
) : Serializable
