/*
 * Plain reply record pairing an id with a required source and optional article id and target URL.
 */
package com.telretec.triple.api.model.response

data class ServiceMainPost(
    val id: String,
    val articleId: String?,
    val source: ServiceMainSource,
    val targetUrl: String?
)
