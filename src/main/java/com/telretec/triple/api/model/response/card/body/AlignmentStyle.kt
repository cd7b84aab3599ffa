/*
 * Style holding an optional text alignment, which Gson fills from the JSON strings left, center
 * and right.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AlignmentStyle (

        val alignment: Alignment?

): Serializable {

    enum class Alignment {

        @SerializedName("left")
        LEFT,

        @SerializedName("center")
        CENTER,

        @SerializedName("right")
        RIGHT

    }
}
