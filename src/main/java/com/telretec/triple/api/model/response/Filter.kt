/*
 * Serializable data class of an id and a name, compared by both.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Filter(val id: String, val name: String) : Serializable
