/*
 * Holds an optional layout choice for action elements. Gson maps each camelCase JSON string to its
 * enum constant via SerializedName.
 */
package com.telretec.triple.api.model.response.card.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionsLayoutStyle(
    val layout: ActionsLayout?

) : Serializable {

    /**
     * Under Gson's default enum handling, an unmatched string leaves layout null.
     */
    enum class ActionsLayout {

        @SerializedName("imageNormal")
        IMAGE_NORMAL,

        @SerializedName("imageExtended")
        IMAGE_EXTENDED,

        @SerializedName("imageTile")
        IMAGE_TILE,

        @SerializedName("imageDoubleList")
        IMAGE_DOUBLE_LIST,

        @SerializedName("verticalList")
        VERTICAL_LIST,

        @SerializedName("textNormal")
        TEXT_NORMAL
    }
}
