/*
 * Holds the screen's two query strings, the optional user location and whether distances are
 * shown.
 */
package com.telretec.triple.feature.searchpoi.list

import android.location.Location

data class SearchPoiListUiModel(
    val query: String = "",
    val searchQuery: String = "",
    val myLocation: Location? = null,
    val showDistance: Boolean = false,
)
