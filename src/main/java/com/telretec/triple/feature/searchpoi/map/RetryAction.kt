/*
 * Retry step used by NetworkErrorHandler; it reruns the activity's region setup.
 */
package com.telretec.triple.feature.searchpoi.map

internal class RetryAction(
    private val activity: SearchPoiMapActivity,
) : Function0<Unit> {
    override fun invoke() {
        SearchPoiMapActivity.onRegionSetUp(activity)
    }
}
