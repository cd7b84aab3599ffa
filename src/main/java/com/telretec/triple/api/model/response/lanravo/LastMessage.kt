/*
 * Describes a room's latest message, whose display text may be null.
 */
package com.telretec.triple.api.model.response.lanravo

import java.util.Date

data class LastMessage(
        val id: String,
        val createdAt: Date,
        val displayText: String?
)
