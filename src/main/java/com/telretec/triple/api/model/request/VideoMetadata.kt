/*
 * Serializable holder of nullable video properties, buildable from an untyped map.
 */
package com.telretec.triple.api.model.request

import java.io.Serializable

data class VideoMetadata(
    val duration: Double?,
    val bitRate: Int?,
    val format: String?,
    val width: Int?,
    val height: Int?,
    val hasAudio: Boolean?,
) : Serializable {

    /**
     * Mismatched types become null through as? (a Long width gives null); hasAudio is always false
     * here.
     */
    constructor(map: Map<Any, Any?>) : this(
        map["duration"] as? Double,
        map["bit_rate"] as? Int,
        map["format"] as? String,
        map["width"] as? Int,
        map["height"] as? Int,
        false
    )
}
