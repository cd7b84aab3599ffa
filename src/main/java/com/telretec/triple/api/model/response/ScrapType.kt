/*
 * Enumerates scrap types, each serialized under a lowercase JSON name and tagged with a group;
 * companion functions map strings, clip resource types, document types and main-card content onto
 * a type, returning null when no mapping applies.
 */
package com.telretec.triple.api.model.response

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class ScrapType(val group: String) {
    @SerializedName("attraction")
    ATTRACTION("pois"),

    @SerializedName("restaurant")
    RESTAURANT("pois"),

    @SerializedName("hotel")
    HOTEL("pois"),

    @SerializedName("article")
    ARTICLE("articles"),

    @SerializedName("tna")
    TNA("tna");

    val contentType: String
        get() = name.lowercase(Locale.ROOT)

    companion object {
        // Only null input returns null; an unrecognized name, such as "poi", makes valueOf throw
        // IllegalArgumentException.
        fun fromString(string: String?): ScrapType? {
            return string?.uppercase()?.let {
                valueOf(it)
            }
        }

        fun fromClipResourceType(type: ClipResourceType): ScrapType? {
            return when(type) {
                ClipResourceType.ATTRACTION -> ATTRACTION
                ClipResourceType.RESTAURANT -> RESTAURANT
                ClipResourceType.HOTEL -> HOTEL
                ClipResourceType.TNA -> TNA
                ClipResourceType.ARTICLE -> ARTICLE
                else -> null
            }
        }

        // No DocumentType maps to TNA, and unlisted document types yield null.
        fun fromDocumentType(documentType: DocumentType): ScrapType? {
            return when(documentType) {
                DocumentType.ARTICLE -> ARTICLE
                DocumentType.ATTRACTION -> ATTRACTION
                DocumentType.HOTEL -> HOTEL
                DocumentType.RESTAURANT -> RESTAURANT
                else -> null
            }
        }

        // Tries an exact contentType match first, so "hotel" gives HOTEL; otherwise takes the
        // first declared type sharing the scrap's group, so "pois" yields ATTRACTION and a null
        // group yields null.
        fun fromMainCard(
            content: ServiceMainContent,
            scrap: ServiceMainContentScrap
        ): ScrapType? {

            var scrapType = values().firstOrNull { scrapType ->
                scrapType.contentType == content.eventContentType
            }

            if (scrapType == null) {
                scrapType = values().firstOrNull { scrapTypeCandidate ->
                    scrapTypeCandidate.group == scrap.contentType?.group
                }
            }

            return scrapType
        }
    }
}
