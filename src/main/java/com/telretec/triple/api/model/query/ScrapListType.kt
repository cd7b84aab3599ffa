/*
 * Lists scrap categories and converts strings and document types into them; value gives the
 * lowercase name that is used as a query string.
 */
package com.telretec.triple.api.model.query

import com.telretec.triple.api.model.response.DocumentType

enum class ScrapListType {
    ALL,
    POIS,
    ATTRACTION,
    RESTAURANT,
    HOTEL,
    ARTICLE,
    TNA;

    val value get() = name.lowercase()

    companion object {

        // Leaves out ALL, POIS and ARTICLE.
        val MAP_ALL_TYPES = listOf(ATTRACTION, RESTAURANT, HOTEL, TNA)

        fun fromString(type: String?): ScrapListType? {
            ScrapListType.values().forEach {
                // Matching ignores case, so "hotel" and "Hotel" both give HOTEL; null or unknown
                // input falls through to null.
                if (it.name.equals(type, true)) {
                    return it
                }
            }
            return null
        }

        fun fromDocumentType(documentType: DocumentType): ScrapListType {
            return when (documentType) {
                DocumentType.ALL -> ALL
                DocumentType.POIS -> POIS
                DocumentType.HOTEL -> HOTEL
                DocumentType.RESTAURANT -> RESTAURANT
                DocumentType.ATTRACTION -> ATTRACTION
                DocumentType.ARTICLE -> ARTICLE
            }
        }
    }
}
