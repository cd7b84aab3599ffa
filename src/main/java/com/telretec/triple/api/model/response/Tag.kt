/*
 * A named tag with an id and a TagType category. It is Serializable, so every field type must be
 * too.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Tag(
    val id: String,
    val name: String,
    val type: TagType
) : Serializable
