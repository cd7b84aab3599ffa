/*
 * Groups nullable lists of day, month and preference tag ids, which Gson serializes under the
 * names days, month and preferenceTag.
 */
package com.telretec.triple.api.model.request

import com.google.gson.annotations.SerializedName

class TagIds(

    @SerializedName("days")
    val dayIds: List<String>?,

    @SerializedName("month")
    val monthIds: List<String>?,

    @SerializedName("preferenceTag")
    val preferenceIds: List<String>?
)
