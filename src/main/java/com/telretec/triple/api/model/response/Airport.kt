/*
 * Serializable airport record whose getters below choose Korean names over English ones.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Airport(
        val id: Long,
        val nameEn: String? = null,
        val nameKo: String? = null,
        val iata: String,
        val cityNameEn: String? = null,
        val cityNameKo: String? = null,
        val poiId: String? = null,
        val airport: String? = null
) : Serializable {

    /**
     * Uses the Korean city name if present, else the English one; null when both are absent.
     */
    val cityName: String?
        get() = cityNameKo ?: cityNameEn

    val name: String?
        get() = nameKo ?: nameEn

    /**
     * Example: nameKo null, nameEn "Incheon" and iata "ICN" give "Incheon(ICN)".
     */
    val nameWithIata: String
        get() = name + "(" + iata + ")"
}
