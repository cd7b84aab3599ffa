package com.telretec.triple.api.model.response.card.body

import sl.c_2
import java.io.Serializable

data class TabsElement(
    val value: Value
) : Element() {

    data class Value(
        val tabs: List<Tab>
    ) : Serializable

    /**
     * type is nullable, so a Tab may arrive with no TabType and callers must handle that case.
     */
    data class Tab(
        val label: String,
        val path: String,
        val type: TabType?
    ) : Serializable

    enum class TabType {

        @c_2("scraps")
        SCRAPS,

        @c_2("attractions")
        ATTRACTIONS,

        @c_2("restaurants")
        RESTAURANTS,

        @c_2("search")
        SEARCH,

        @c_2("topic")
        TOPIC
    }
}
