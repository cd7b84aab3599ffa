/*
 * Wraps the keyword given at construction in search parameters and hands them to the activity's
 * onSearchParams.
 */
package com.telretec.triple.feature.searchpoi.map

import app.search3.SearchPoiParams

class SearchKeywordApplier(
    private val keyword: String,
    private val activity: SearchPoiMapActivity
) {

    suspend fun applyKeyword() {
        val params = SearchPoiParams.of(keyword = keyword)
        activity.onSearchParams(params)
    }
}
