/*
 * Holds attachment signature fields that Gson maps from snake_case JSON keys, and turns them back
 * into a parameter map.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

class AttachmentSignature(
        val signature: String? = null,
        @SerializedName("api_key")
        val apiKey: String? = null,
        @SerializedName("public_id")
        val publicId: String? = null,
        val timestamp: Long? = null
) {
        /**
         * Keys reuse the snake_case JSON names; null fields stay in the map as null values instead
         * of being dropped.
         */
        fun toMapParams(): Map<String, Any?> {
                return mapOf(
                        "timestamp" to timestamp,
                        "signature" to signature,
                        "api_key" to apiKey,
                        "public_id" to publicId
                )
        }
}
