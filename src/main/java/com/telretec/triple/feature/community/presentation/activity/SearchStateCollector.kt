/*
 * Watches connectivity, skipping repeats, and passes each change to a single
 * VisibilityStateCollector; collectLatest cancels an unfinished handler once a newer value
 * arrives.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SearchStateCollector(private val activity: CommunitySearchResultActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        activity.connectivityEvent.isConnectedFlow
            .distinctUntilChanged()
            .collectLatest(VisibilityStateCollector(activity)::invoke)
    }
}
