package com.telretec.triple.api.model.response

import sl.c_2

/**
 * This is a plain class, so two states with the same id are still not equal.
 */
class ScrapState(
    val id: String,
    @c_2("comment") val hasComment: Boolean
)
