/*
 * Builds search params from the activity's current search text, not from the event, and hands them
 * to the activity; the event value itself is unused.
 */
package com.telretec.triple.feature.searchpoi.map

import bottomsheet.g_2
import app.search3.SearchPoiParams

internal class QueryChangeHandler(
    private val activity: SearchPoiMapActivity,
) {

    suspend fun onQueryChanged(event: g_2) {
        val query = SearchPoiMapActivity.searchTextOf(activity)
        val params = when {
            query.isEmpty() -> SearchPoiParams.empty()
            else -> SearchPoiParams.ofQuery(query)
        }
        SearchPoiMapActivity.onSearchParams(activity, params)
    }
}
