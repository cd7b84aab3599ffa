package com.telretec.triple.api.model.response.card.body

import java.io.Serializable
import sl.c_2

/**
 * @param layout POIs card element layout
 */
data class PoisLayoutStyle(
    val layout: PoisLayout?
) : Serializable {

    /**
     * layout is nullable, so code branching on these five constants also needs a null case.
     */
    enum class PoisLayout {
        @c_2("normal") NORMAL,
        @c_2("extended") EXTENDED,
        @c_2("rating") RATING,
        @c_2("tile") TILE,
        @c_2("doubleList") DOUBLE_LIST
    }
}
