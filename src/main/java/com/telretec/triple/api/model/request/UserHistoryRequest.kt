/*
 * Pairs a topic string with a string-to-string payload map.
 */
package com.telretec.triple.api.model.request

data class UserHistoryRequest(
    val topic: String,
    val payload: Map<String, String>
)
