package com.telretec.triple.api.model.response

import gh.c_2

/**
 * Each constant's value matches its annotation string; change both together.
 */
enum class ImageSize(val value: String) {

    @c_2("full")
    FULL("full"),

    @c_2("large")
    LARGE("large"),

    @c_2("small_square")
    SMALL_SQUARE("small_square")
}
