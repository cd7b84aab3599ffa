/*
 * Gson names for each constant match its value string, e.g. PROFILE_IMAGE is read and written as
 * profileImage.
 */
package com.telretec.triple.api.model.response.reply

import com.google.gson.annotations.SerializedName

enum class ReplyWriterBadgeType(val value: String) {
    @SerializedName("profileImage")
    PROFILE_IMAGE("profileImage"),

    @SerializedName("profileName")
    PROFILE_NAME("profileName")
}
