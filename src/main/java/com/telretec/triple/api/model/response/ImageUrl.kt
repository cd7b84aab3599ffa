/*
 * Serializable URL holder; NULL is one shared instance whose url is null.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class ImageUrl(val url: String? = null) : Serializable {

    companion object {
        @JvmField
        val NULL = ImageUrl()
    }
}
