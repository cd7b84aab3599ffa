/*
 * Serializable author profile with id, name and image, all nullable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class AuthorSource(
    val id: String?,
    val name: String?,
    val image: Image?
) : Serializable
