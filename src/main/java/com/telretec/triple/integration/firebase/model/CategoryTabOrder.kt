package com.telretec.triple.integration.firebase.model

import sl.c_2

/**
 * order is kept as a plain String; nothing here parses or validates it.
 */
data class CategoryTabOrder(
    @c_2("trip_status")
    val tripStatus: String,
    val order: String
)
