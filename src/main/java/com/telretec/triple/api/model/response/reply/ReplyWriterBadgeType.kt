package com.telretec.triple.api.model.response.reply

import sl.c_2

/**
 * Each value repeats the string in its annotation; change both together.
 */
enum class ReplyWriterBadgeType(val value: String) {
    @c_2("profileImage")
    PROFILE_IMAGE("profileImage"),

    @c_2("profileName")
    PROFILE_NAME("profileName")
}
