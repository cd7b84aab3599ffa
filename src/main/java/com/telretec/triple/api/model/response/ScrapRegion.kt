/*
 * Serializable id and name pair describing the region of a scrap.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ScrapRegion(
    val id: String,
    val name: String
) : Serializable
