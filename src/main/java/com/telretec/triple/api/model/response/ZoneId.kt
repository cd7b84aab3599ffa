/*
 * Inline wrapper for a zone id string whose factory of returns null for null or empty input.
 */
package com.telretec.triple.api.model.response

import kotlin.jvm.JvmInline
import serialization.SerializableValue

@JvmInline
@SerializableValue
value class ZoneId(val value: String) {
    companion object {
        fun of(zoneId: String?): ZoneId? {
            return if (zoneId.isNullOrEmpty()) null else ZoneId(zoneId)
        }
    }
}
