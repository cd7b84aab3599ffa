/*
 * Lists the tag categories. SerializedName lets Gson map the lowercase JSON strings to constants,
 * and value keeps that same string for use in code.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class TagType(val value: String) {

    @SerializedName("days")
    DAYS("days"),

    @SerializedName("month")
    MONTH("month"),

    @SerializedName("preference")
    PREFERENCE("preference")

}
