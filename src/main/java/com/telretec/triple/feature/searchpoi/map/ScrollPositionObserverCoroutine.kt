/*
 * Suspends while it collects the view model's scroll positions, applying each one through a
 * ScrollPositionCollector.
 */
package com.telretec.triple.feature.searchpoi.map

class ScrollPositionObserverCoroutine(private val activity: SearchPoiMapActivity) {

    suspend fun observe() {
        activity.searchViewModel.scrollPositions.collect(ScrollPositionCollector(activity))
    }
}
