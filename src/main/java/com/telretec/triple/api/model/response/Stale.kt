/*
 * Describes whether a stale state is enabled, with an optional message.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class Stale(
    val enabled: Boolean,
    val message: String?
) : Serializable {

    /**
     * Turns a missing message into an empty string, so callers get a non-null reason.
     */
    fun getReason(): String {
        return message ?: ""
    }
}
