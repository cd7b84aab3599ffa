/*
 * Holds a trip status, from JSON key trip_status, and its order string.
 */
package com.telretec.triple.integration.firebase.model

import com.google.gson.annotations.SerializedName

data class CategoryTabOrder(
    @SerializedName("trip_status")
    val tripStatus: String,
    val order: String
)
