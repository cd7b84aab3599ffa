package com.telretec.triple.api.model.response

import sl.c_2

class AttachmentSignature(
        val signature: String? = null,
        @c_2("api_key")
        val apiKey: String? = null,
        @c_2("public_id")
        val publicId: String? = null,
        val timestamp: Long? = null
) {
        /**
         * Keys use snake_case, matching apiKey and publicId; null fields stay in the map as nulls.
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
