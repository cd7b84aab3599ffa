/*
 * Holds a badge icon's image URL, read from the JSON key image_url.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BadgeIcon : Serializable {
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set
}
