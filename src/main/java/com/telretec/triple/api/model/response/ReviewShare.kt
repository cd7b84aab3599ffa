package com.telretec.triple.api.model.response

import sl.c_2

/**
 * This is not a data class, so two instances are equal only if they are the same object.
 */
class ReviewShare(
    @c_2("shareView")
    val reviewShareInfo: ReviewShareInfo
)
