package com.telretec.triple.api.model.response

import sl.c_2

/**
 * Each constant carries its own snake_case string in c_2, apart from the constant's name.
 */
enum class ServiceMainCardType {
    @c_2("image_plain")
    IMAGE_PLAIN,
    @c_2("image_attentive")
    IMAGE_ATTENTIVE
}
