package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Each constant carries its own snake_case string in SerializedName, apart from the constant's name.
 */
enum class ServiceMainCardType {
    @SerializedName("image_plain")
    IMAGE_PLAIN,
    @SerializedName("image_attentive")
    IMAGE_ATTENTIVE
}
