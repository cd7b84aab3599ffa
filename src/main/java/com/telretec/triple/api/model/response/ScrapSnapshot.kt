package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * A shared snapshot of a user's scraps: its key and the url that opens it.
 */
data class ScrapSnapshot(
    val key: String,
    val url: String,
) : Serializable
