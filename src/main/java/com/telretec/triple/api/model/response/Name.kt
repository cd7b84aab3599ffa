/*
 * Serializable wrapper holding one non-null name string.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Name(
        val name: String
) : Serializable
