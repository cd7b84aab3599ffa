/*
 * Card body element that lists hotels, each a Document wrapping a POI, taken from the private
 * nested value.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI
import java.io.Serializable

data class HotelsElement(

        private val value: Value

) : Element() {

    val hotels: List<Document<POI>>
        get() = value.hotels

    data class Value(

            val hotels: List<Document<POI>>

    ) : Serializable
}
