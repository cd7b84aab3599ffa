/*
 * Style holding an optional layout, which Gson fills from the lowercase JSON string "normal".
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AirsLayoutStyle (

        val layout: AirsLayout?

): Serializable {

    enum class AirsLayout {

        @SerializedName("normal")
        NORMAL

    }
}
