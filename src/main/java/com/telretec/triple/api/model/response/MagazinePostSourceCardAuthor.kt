/*
 * Image and name read through source, so both are null when source is null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceCardAuthor(
    val id:     String?,
    val source: MagazinePostSourceCardAuthorSource?
): Serializable {
    val image: Image?
        get() = source?.image

    val name: String?
        get() = source?.name
}
