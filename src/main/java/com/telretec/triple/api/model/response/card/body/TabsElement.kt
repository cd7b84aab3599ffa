/*
 * Holds a card element whose value wraps a list of tabs, each with a label, a path and an optional
 * type.
 */
package com.telretec.triple.api.model.response.card.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabsElement(
    val value: Value
) : Element() {

    data class Value(
        val tabs: List<Tab>
    ) : Serializable

    data class Tab(
        val label: String,
        val path: String,
        val type: TabType?
    ) : Serializable

    /**
     * Gson reads each lowercase JSON name into its constant; a name with no match leaves Tab.type
     * null.
     */
    enum class TabType {

        @SerializedName("scraps")
        SCRAPS,

        @SerializedName("attractions")
        ATTRACTIONS,

        @SerializedName("restaurants")
        RESTAURANTS,

        @SerializedName("search")
        SEARCH,

        @SerializedName("topic")
        TOPIC
    }
}
