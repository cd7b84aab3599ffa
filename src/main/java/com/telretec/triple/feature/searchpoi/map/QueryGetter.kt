/*
 * Reads the activity's current search text each time it is invoked.
 */
package com.telretec.triple.feature.searchpoi.map

internal class QueryGetter(
    private val activity: SearchPoiMapActivity,
) : Function0<String> {
    override fun invoke(): String =
        SearchPoiMapActivity.searchTextOf(activity)
}
