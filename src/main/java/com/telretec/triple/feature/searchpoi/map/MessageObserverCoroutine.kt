/*
 * Suspends while it collects the view model's messages, toasting each one through a new
 * MessageCollector.
 */
package com.telretec.triple.feature.searchpoi.map

class MessageObserverCoroutine(private val activity: SearchPoiMapActivity) {

    suspend fun observe() {
        activity.searchViewModel.messages.collect(MessageCollector(activity))
    }
}
