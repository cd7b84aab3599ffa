/*
 * Records whether a content item is scraped, along with its id and optional type.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ServiceMainContentScrap(
    val scraped: Boolean,
    val contentType: ServiceMainPostContentType?,
    val contentId: String,
) : Serializable
