/*
 * Reruns the activity's region setup; CoroutineErrorHandler uses it as the retry step after
 * network errors.
 */
package com.telretec.triple.feature.searchpoi.presenter

internal class RetryAction(
    private val activity: SearchPoiActivity,
) : () -> Unit {
    override fun invoke() = activity.setUpRegion()
}
