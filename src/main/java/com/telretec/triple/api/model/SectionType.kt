/*
 * Lists section kinds; with no SerializedName, Gson matches them by exact constant name.
 */
package com.telretec.triple.api.model

enum class SectionType {

    RECOMMENDATIONS,
    WEEKLY_POPULAR_POIS,
    PRODUCTS_BY_THEMES,
    COMMUNITY,
    POST_CURATION,
    RECOMMENDATION_REGIONS,
    CURATION_FEATURED,
    MAGAZINE
}
