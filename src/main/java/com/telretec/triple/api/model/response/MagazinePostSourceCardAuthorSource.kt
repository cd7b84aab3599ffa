/*
 * Serializable author details: id, name and image, each field nullable.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceCardAuthorSource(
    val id:  String?,
    val name:  String?,
    val image: Image?
): Serializable
