/*
 * Names the kinds of resource, each with a singular and a plural form, and converts to them from
 * strings and document types. Gson uses the annotations; fromString matches either form ignoring
 * case, and canScrap(String) chains it into the enum check.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class ResourceType(val value: String, val plural: String) {

    @SerializedName(value = "article", alternate = ["articles"]) ARTICLE("article", "articles"),
    @SerializedName(value = "attraction", alternate = ["attractions"]) ATTRACTION("attraction", "attractions"),
    @SerializedName(value = "restaurant", alternate = ["restaurants"]) RESTAURANT("restaurant", "restaurants"),
    @SerializedName(value = "hotel", alternate = ["hotels"]) HOTEL("hotel", "hotels"),
    @SerializedName("tna") TNA("tna", "tna"),
    @SerializedName("air") AIR("air", "air"),
    @SerializedName(value = "itinerary", alternate = ["itineraries"]) ITINERARY("itinerary", "itineraries"),
    @SerializedName(value = "review", alternate = ["reviews"]) REVIEW("review", "reviews"),
    /**
     * Gson reads only these singular names, while fromString also takes "replies" and "geochats".
     */
    @SerializedName("reply") REPLY("reply", "replies"),
    @SerializedName("lanravo") LANRAVO("lanravo", "geochats"),
    @SerializedName("community") COMMUNITY("community", "communities"),
    @SerializedName("clip") CLIP("clip", "clips"),
    /**
     * With no annotation, Gson matches only the constant names here.
     */
    GUIDE("guide", "guides"),
    POST("post", "posts");

    companion object {
        @JvmStatic
        fun fromString(value : String?): ResourceType? {
            // Lowercasing lets "Hotels" match HOTEL by its plural; null matches nothing, so the
            // result is null.
            val lower = value?.lowercase()
            for (item in values()) {
                if (item.value == lower || item.plural == lower) return item
            }
            return null
        }

        @JvmStatic
        fun fromDocumentType(documentType: DocumentType): ResourceType? {
            return when (documentType) {
                DocumentType.ARTICLE -> ARTICLE
                DocumentType.ATTRACTION -> ATTRACTION
                DocumentType.RESTAURANT -> RESTAURANT
                DocumentType.HOTEL -> HOTEL
                else -> null
            }
        }

        @JvmStatic
        fun canScrap(type: ResourceType): Boolean {
            // There is no else branch, so a new constant must be classified here or the code will
            // not compile.
            return when (type) {
                ARTICLE, ATTRACTION, RESTAURANT, HOTEL -> true
                TNA, AIR, ITINERARY, REVIEW, REPLY, LANRAVO, COMMUNITY, CLIP, GUIDE, POST -> false
            }
        }

        @JvmStatic
        fun canScrap(value: String): Boolean {
            // Unmatched strings give false, e.g. "xyz" gives null, which gives false.
            return fromString(value)?.let { canScrap(it) } ?: false
        }
    }
}
