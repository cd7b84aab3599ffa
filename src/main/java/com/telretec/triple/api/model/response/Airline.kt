/*
 * Serializable airline record in which only id and iata are required.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Airline(
        val id: Long,
        val nameEn: String? = null,
        val nameKo: String? = null,
        val iata: String,
        val airline: String? = null
) : Serializable {

    /**
     * Prefers nameKo, then nameEn, else an empty string, so it is never null.
     */
    val name: String
        get() = nameKo ?: nameEn ?: ""
}
