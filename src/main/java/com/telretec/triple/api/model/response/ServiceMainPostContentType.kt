package com.telretec.triple.api.model.response

import sl.c_2

/**
 * group is plural for POI and ARTICLE, but stays "tna" for TNA.
 */
enum class ServiceMainPostContentType(
    val group: String
) {

    @c_2("poi")
    POI("pois"),

    @c_2("article")
    ARTICLE("articles"),

    @c_2("tna")
    TNA("tna")
}
