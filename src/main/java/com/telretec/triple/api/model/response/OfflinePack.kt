/*
 * Serializable offline pack record linking a region id and url, with optional size, dates and
 * version.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

data class OfflinePack(
    val id: String,
    val regionId: String,
    val url: String,
    val size: Long?,
    val updatedAt: Date?,
    val createdAt: Date?,
    val version: Int?
) : Serializable
