/*
 * Exposes the activity's current search query, read anew on each call.
 */
package com.telretec.triple.feature.searchpoi.presenter

internal class QueryProvider(
    private val activity: SearchPoiActivity,
) : () -> String {
    override fun invoke(): String = activity.getQuery()
}
