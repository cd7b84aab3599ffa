package com.telretec.triple.api.model.response

import sl.c_2

/* 문서의 타입이 되는 값들. */
enum class DocumentType {

    @c_2("all")          ALL,
    @c_2("pois")         POIS,
    /**
     * The alternate plural names are also accepted when parsing, so "hotels" maps to HOTEL.
     */
    @c_2(value = "hotel", alternate = ["hotels"])            HOTEL,
    @c_2(value = "restaurant", alternate = ["restaurants"])  RESTAURANT,
    @c_2(value = "attraction", alternate = ["attractions"])  ATTRACTION,
    @c_2(value = "article", alternate = ["articles"])        ARTICLE;

    /**
     * Based on the constant name, e.g. HOTEL gives "hotel" and POIS gives "pois".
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
         * Case-insensitive; null or an unknown name returns null instead of throwing.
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
