/*
 * Holds metadata for one uploaded attachment and builds it from a loosely typed map. The map is
 * read through the snake_case keys in the companion object, while the fields use camelCase names.
 */
package com.telretec.triple.api.model.request

class AttachmentCloudinaryInfo(val id: String? = null) {

    var signature: String? = null
    var resourceType: String? = null
    var format: String? = null
    var bytes: Int = 0
    var height: Int = 0
    var width: Int = 0
    var publicId: String? = null
    var url: String? = null
    var secureUrl: String? = null

    companion object {
        const val SIGNATURE = "signature"
        const val RESOURCE_TYPE = "resource_type"
        const val FORMAT = "format"
        const val BYTES = "bytes"
        const val HEIGHT = "height"
        const val WIDTH = "width"
        const val PUBLIC_ID = "public_id"
        const val URL = "url"
        const val SECURE_URL = "secure_url"

        @JvmStatic
        fun convertFromMap(map: Map<Any, Any>?): AttachmentCloudinaryInfo {
            // A null or empty map gives an instance with every string null and every number 0. The
            // id is always null here because the no-argument constructor is used.
            return AttachmentCloudinaryInfo().apply {
                if (map != null && map.isNotEmpty()) {
                    signature = map[SIGNATURE]?.toString()
                    resourceType = map[RESOURCE_TYPE]?.toString()
                    format = map[FORMAT]?.toString()
                    // Only a value boxed as Int is kept, so a Long or a Double such as 1024.0
                    // fails the safe cast and becomes 0. String fields take any value through
                    // toString.
                    bytes = (map[BYTES] as? Int) ?: 0
                    height = (map[HEIGHT] as? Int) ?: 0
                    width = (map[WIDTH] as? Int) ?: 0
                    publicId = map[PUBLIC_ID]?.toString()
                    url = map[URL]?.toString()
                    secureUrl = map[SECURE_URL]?.toString()
                }
            }
        }
    }
}
