package com.telretec.triple.api.model.response

import sl.c_2

/**
 * Only SMALL and LARGE exist, so a when over them is exhaustive.
 */
enum class IconSize {
    @c_2("small")
    SMALL,

    @c_2("large")
    LARGE,
}
