/*
 * Scrap state of linked content: a required flag and id, plus an optional type.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class MagazinePostSourceContentScrap(

        val scraped: Boolean,

        val contentType: MagazinePostSourceContentType?,

        val contentId: String // magazinePost와 연결된 콘텐츠의 id이다.

) : Serializable
