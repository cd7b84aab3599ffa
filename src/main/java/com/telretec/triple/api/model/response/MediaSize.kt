package com.telretec.triple.api.model.response

import sl.c_2

/**
 * value equals each annotated name; change both together when editing sizes.
 */
enum class MediaSize(val value: String) {
    @c_2("full")
    FULL("full"),

    @c_2("large")
    LARGE("large"),

    @c_2("small_square")
    SMALL_SQUARE("small_square");
}
