/*
 * Models the trip home tabs: link tabs that open a feature, and a region tab that shows the
 * destination name. Each tab exposes observable state for data binding. Companion helpers build
 * the default eight link tabs, or a single tab from a string tag.
 */
package com.telretec.triple.feature.triphome

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.config.Destination

sealed class TripHomeTab(open val tabType: TabType) {

    val titleResId: Int
        get() = tabType.nameResId
    val badgeState = ObservableBoolean()
    // Set while a newly picked geotag loads, until its tabs replace these.
    val isStale = ObservableBoolean()

    class LinkTab(override val tabType: TabType) : TripHomeTab(tabType) {

        // TripHomeActionHandlerImpl clears this flag when a tab with non-blank badgeText is
        // tapped.
        val badgeFlag = ObservableBoolean()

        var badgeText: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinkTab) return false
            // Only tabType counts, so two LinkTabs of one type are equal even when their badges
            // differ; RegionTab keeps identity equality.
            return tabType == other.tabType
        }

        override fun hashCode(): Int {
            return tabType.hashCode()
        }

        override fun toString(): String {
            return "Link(tabType=$tabType)"
        }

    }

    class RegionTab(destination: Destination): TripHomeTab(TabType.REGION) {
        val regionName = ObservableField(destination.getName())
    }

    companion object {

        fun getDefaultTabs(): ArrayList<TripHomeTab> {
            // Returns a new list on each call; it holds neither REGION nor CHAT.
            return arrayListOf(
                LinkTab(TabType.ARTICLE),
                LinkTab(TabType.AIR),
                LinkTab(TabType.HOTEL),
                LinkTab(TabType.ATTRACTION),
                LinkTab(TabType.RESTAURANT),
                LinkTab(TabType.OFFER_WALL),
                LinkTab(TabType.TNA),
                LinkTab(TabType.LOUNGE)
            )
        }

        /**
         * Tags differ from enum names in places, e.g. "lanravo" gives CHAT and "offerwall"
         * OFFER_WALL; unknown tags give null.
         */
        fun createFromTag(tag: String): TripHomeTab? {
            // Matching is exact and case-sensitive, so "Air" gives null.
            return when (tag) {
                "air" -> LinkTab(TabType.AIR)
                "tna" -> LinkTab(TabType.TNA)
                "hotel" -> LinkTab(TabType.HOTEL)
                "lanravo" -> LinkTab(TabType.CHAT)
                "lounge" -> LinkTab(TabType.LOUNGE)
                "article" -> LinkTab(TabType.ARTICLE)
                "restaurant" -> LinkTab(TabType.RESTAURANT)
                "offerwall" -> LinkTab(TabType.OFFER_WALL)
                "attraction" -> LinkTab(TabType.ATTRACTION)
                else -> null
            }
        }

    }

}
