/*
 * Serializable media description that can be built from a map; only video entries get video
 * metadata.
 */
package com.telretec.triple.api.model.request

import java.io.Serializable

data class MediaMeta(

        val type: String,

        val cloudinaryId: String,

        val url: String,

        val width: Int?,

        val height: Int?,

        val metadata: VideoMetadata?

) : Serializable {

    /**
     * A missing string key becomes the text "null", and width or height stay null unless the map
     * stores them as Int.
     */
    constructor(map: Map<Any, Any?>) : this(
            map["resource_type"].toString(),
            map["public_id"].toString(),
            map["url"].toString(),
            map["width"] as? Int,
            map["height"] as? Int,
            if (map["resource_type"] == "video") {
                VideoMetadata(map)
            } else null
    )

}
