package com.telretec.triple.feature.triphome

import app.feed2.FeedGridAdapter

/**
 * Thin wrapper giving the trip feed the same surface as FenvoRiaWrapper.
 */
internal class TripFeedWrapper(private val tripFeed: FeedGridAdapter) {

    fun getAdapter() = tripFeed.asAdapter()

    fun updateLayout(screenWidthDp: Int, spanCount: Int) {
        tripFeed.setSpanCount(screenWidthDp, spanCount)
    }

    suspend fun refresh() {
        tripFeed.loadIfNotEmpty()
    }

    fun isEmpty() = tripFeed.isListEmpty()

}
