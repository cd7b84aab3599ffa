/*
 * Author record whose image and name are read through source at each access, so both are null when
 * source is null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Author(
    val id: String?,
    val source: AuthorSource?
) : Serializable {
    val image: Image? get() = source?.image
    val name: String? get() = source?.name
}
