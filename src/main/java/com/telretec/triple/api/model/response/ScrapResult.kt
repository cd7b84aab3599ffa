/*
 * Serializable scrap result carrying an id and an optional comment.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ScrapResult(val id: String, val comment: String? = null) : Serializable
