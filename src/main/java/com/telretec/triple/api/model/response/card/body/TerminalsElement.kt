/*
 * Carries a card element listing terminals as POI documents; the value wrapper stays private and
 * the terminals property reads through it.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI
import java.io.Serializable

data class TerminalsElement(
    private val value: Value
) : Element() {

    val terminals: List<Document<POI>> get() = value.terminals

    data class Value(
        val terminals: List<Document<POI>>
    ) : Serializable
}
