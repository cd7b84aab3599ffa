/*
 * Serializable data value holding a service, url and name, all non-null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ForeignEntity(
        val service: String,
        val url: String,
        val name: String
) : Serializable
