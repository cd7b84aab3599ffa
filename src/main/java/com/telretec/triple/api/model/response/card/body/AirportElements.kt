/*
 * Card body element that carries one airport and exposes only its id, read through the nested
 * value and airport objects.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

data class AirportElements(

        private val value: Value

) : Element() {

    val airportId: String
        get() = value.airport.id

    data class Value(

            val airport: Airport

    ) : Serializable

    data class Airport(

            val id: String

    ) : Serializable


}
