/*
 * Launches the scroll position and message observers as two coroutines in the given scope, so
 * neither collection blocks the other, and returns without waiting for them.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelFlowCoroutine(private val activity: SearchPoiMapActivity) {

    suspend fun observe(scope: CoroutineScope) {
        scope.launch {
            ScrollPositionObserverCoroutine(activity).observe()
        }

        scope.launch {
            MessageObserverCoroutine(activity).observe()
        }
    }
}
