package com.telretec.triple.api.model.response.card

import sl.c_2

import java.io.Serializable

/**
 * pagingKey is nullable and annotated as "context" rather than its own name.
 */
data class FenvoRiaPagedList(
    val cards: List<FenvoRia>,
    @c_2("context") val pagingKey: String?
) : Serializable
