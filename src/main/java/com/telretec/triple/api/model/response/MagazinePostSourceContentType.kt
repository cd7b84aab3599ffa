package com.telretec.triple.api.model.response

import sl.c_2

/**
 * Annotated names are singular; group is plural, except for TNA.
 */
enum class MagazinePostSourceContentType(val group: String) {
    @c_2("poi")
    POI(group = "pois"),

    @c_2("article")
    ARTICLE(group = "articles"),

    @c_2("tna")
    TNA(group = "tna")
}
