/*
 * Serializable attachment with a required url and three optional image variants that default to
 * null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class LegacyAttachment(
    val id: String,
    val url: String,
    val fullImage: String? = null,
    val largeThumbnail: String? = null,
    val smallThumbnail: String? = null,
) : Serializable
