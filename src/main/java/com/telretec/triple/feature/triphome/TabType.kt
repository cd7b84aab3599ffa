/*
 * Lists the trip home tab kinds, each tied to the string resource for its title.
 */
package com.telretec.triple.feature.triphome

import res.R

enum class TabType(val nameResId: Int) {
    REGION(R.string.trip_home_tab_region),
    ARTICLE(R.string.trip_home_tab_article),
    AIR(R.string.trip_home_tab_air),
    HOTEL(R.string.trip_home_tab_hotel),
    ATTRACTION(R.string.trip_home_tab_attraction),
    RESTAURANT(R.string.trip_home_tab_restaurant),
    OFFER_WALL(R.string.trip_home_tab_offer_wall),
    TNA(R.string.trip_home_tab_tna),
    LOUNGE(R.string.trip_home_tab_lounge),
    CHAT(R.string.trip_home_tab_chat),
    ;

    companion object {
        fun findByName(name: String): TabType? {
            // Matching ignores case but uses the constant names, so "hotel" finds HOTEL while the
            // tag "offerwall" returns null.
            return TabType.entries.firstOrNull { it.name.equals(name, true) }
        }
    }

}
