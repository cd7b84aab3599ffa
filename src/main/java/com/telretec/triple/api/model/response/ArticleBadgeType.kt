package com.telretec.triple.api.model.response

import sl.c_2

/**
 * value holds the capitalised label, e.g. UPDATED gives "Updated".
 */
enum class ArticleBadgeType(val value: String) {
    @c_2("new") NEW("New"),
    @c_2("updated") UPDATED("Updated")
}
