/*
 * Card with required fields and optional style and author; Serializable like MagazinePostSource.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceCard(
        val fields: MagazinePostSourceCardFields,
        val style: MagazinePostSourceCardStyle?,
        val author: MagazinePostSourceCardAuthor?
): Serializable
