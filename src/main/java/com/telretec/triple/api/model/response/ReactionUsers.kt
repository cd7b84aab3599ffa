/*
 * Lists reacting users, read from the JSON key "reactions", plus a total count.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

data class ReactionUsers (

    @SerializedName("reactions")
    val users: List<ReactionUser>,

    val totalCount: Int,

    val type: String
)
