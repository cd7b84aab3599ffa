/*
 * Maps each scrap category to the type strings sent in a find request and to a fixed label for
 * events. Both when blocks cover every entry and have no else branch.
 */
package com.telretec.triple.api.model.query

fun ScrapListType.toFindScrapTypes(): List<String>? {
    return when (this) {
        // ALL yields null instead of a list of types.
        ScrapListType.ALL -> null
        // POIS expands to three lowercase values and leaves out TNA.
        ScrapListType.POIS -> listOf(ScrapListType.ATTRACTION.value, ScrapListType.RESTAURANT.value, ScrapListType.HOTEL.value)
        ScrapListType.ATTRACTION -> listOf(ScrapListType.ATTRACTION.value)
        ScrapListType.RESTAURANT -> listOf(ScrapListType.RESTAURANT.value)
        ScrapListType.HOTEL -> listOf(ScrapListType.HOTEL.value)
        ScrapListType.TNA -> listOf(ScrapListType.TNA.value)
        ScrapListType.ARTICLE -> listOf(ScrapListType.ARTICLE.value)
    }
}

fun ScrapListType.toEventLabel(): String {
    return when (this) {
        ScrapListType.ALL -> "전체"
        ScrapListType.POIS -> "POI"
        ScrapListType.ATTRACTION -> "관광"
        ScrapListType.RESTAURANT -> "맛집"
        ScrapListType.HOTEL -> "호텔"
        ScrapListType.TNA -> "투어티켓"
        ScrapListType.ARTICLE -> "가이드"
    }
}
