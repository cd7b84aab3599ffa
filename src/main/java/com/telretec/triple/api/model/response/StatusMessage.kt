/*
 * Holds a status string and a message string together as one immutable response value.
 */
package com.telretec.triple.api.model.response

data class StatusMessage(
        val status: String,
        val message: String
)
