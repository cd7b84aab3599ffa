/*
 * Holds an optional id with translatable names; the secondary constructor wraps a plain name, and
 * name reads back names.text.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Area(
    val id: String?,
    val names: Translatable
) : Serializable {

    constructor(id: String?, name: String)
            : this(
        id = id,
        names = Translatable(name)
    )

    val name: String
        get() = names.text
}
