/*
 * Required id and source; articleId and targetUrl may be null.
 */
package com.telretec.triple.api.model.response

data class MagazinePost(
    val id: String,
    val articleId: String?,
    val source: MagazinePostSource,
    val targetUrl: String?,
)
