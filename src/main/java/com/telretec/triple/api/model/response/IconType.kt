package com.telretec.triple.api.model.response

import sl.c_2

/**
 * Only ON and OFF exist, so a when over them is exhaustive.
 */
enum class IconType {
    @c_2("on")
    ON,

    @c_2("off")
    OFF,
}
