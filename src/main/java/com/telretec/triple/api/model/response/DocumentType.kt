/*
 * Lists the document types and maps each one between its singular and plural string forms. For the
 * four singular types, Gson reads either form through alternate names. from() parses names without
 * regard to case.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

/* 문서의 타입이 되는 값들. */
enum class DocumentType {

    /**
     * ALL and POIS each have a single serialized name, with no singular or plural variant.
     */
    @SerializedName("all")          ALL,
    @SerializedName("pois")         POIS,
    @SerializedName(value = "hotel", alternate = ["hotels"])            HOTEL,
    @SerializedName(value = "restaurant", alternate = ["restaurants"])  RESTAURANT,
    @SerializedName(value = "attraction", alternate = ["attractions"])  ATTRACTION,
    @SerializedName(value = "article", alternate = ["articles"])        ARTICLE;

    /**
     * Lowercases the constant name, so HOTEL gives "hotel", while plural() gives "hotels".
     */
    fun lowerCase() = this.toString().lowercase()

    // 각 타입이 복수형일 때의 이름
    fun plural(): String = when(this) {
        ALL             -> "all"
        POIS            -> "pois"
        HOTEL           -> "hotels"
        RESTAURANT      -> "restaurants"
        ARTICLE         -> "articles"
        ATTRACTION      -> "attractions"
    }

    companion object {
        /**
         * Lowercases the input first, so "Hotels" gives HOTEL. A null or unknown name returns null
         * instead of throwing.
         */
        fun from(name: String?): DocumentType? = when(name?.lowercase()) {
            "all" -> ALL
            "pois" -> POIS
            "hotel", "hotels" -> HOTEL
            "restaurant", "restaurants" -> RESTAURANT
            "attraction", "attractions" -> ATTRACTION
            "article", "articles" -> ARTICLE
            else -> null
        }

        // 단수형으로 변경
        fun singular(type: String): String = when(type) {
            "hotels" -> "hotel"
            "restaurants" -> "restaurant"
            "articles" -> "article"
            "attractions" -> "attraction"
            else -> type
        }
    }
}
