package com.telretec.triple.api.model.response

import sl.c_2

/**
 * Nothing here ties totalCount to users.size, so they can differ.
 */
data class ReactionUsers (

    @c_2("reactions")
    val users: List<ReactionUser>,

    val totalCount: Int,

    val type: String
)
