/*
 * Models an element carrying POI documents, an optional check-in and check-out period and a
 * partial flag, styled by PoisLayoutStyle.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI
import java.io.Serializable
import java.util.Date

data class PoisElement(
    val value: Value,
    val style: PoisLayoutStyle
) : Element() {

    /**
     * period and partial are nullable, so readers must handle their absence.
     */
    data class Value(
        val pois: List<Document<POI>>,
        val period: Period?,
        val partial: Boolean?
    ) : Serializable

    data class Period(
        val checkIn: Date,
        val checkOut: Date
    ) : Serializable
}
