/*
 * Scrap state per id; the JSON key comment fills the hasComment flag.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

class ScrapState(
    val id: String,
    @SerializedName("comment") val hasComment: Boolean
)
