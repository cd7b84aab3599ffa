package com.telretec.triple.api.model.response.card.body

import java.io.Serializable
import sl.c_2

/**
 * alignment is nullable, so callers must choose their own default alignment.
 */
data class AlignmentStyle (

        val alignment: Alignment?

): Serializable {

    enum class Alignment {

        @c_2("left")
        LEFT,

        @c_2("center")
        CENTER,

        @c_2("right")
        RIGHT

    }
}
