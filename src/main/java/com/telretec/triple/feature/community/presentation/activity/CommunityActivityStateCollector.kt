/*
 * Feeds each change in the activity's connectivity state to
 * CommunityActivityFlagHandler.handleFlag, skipping consecutive repeats.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest

internal class CommunityActivityStateCollector(
    private val activity: CommunityActivity
) {

    suspend fun collectConnectivity() = with(activity) {
        connectivityEvent.isConnectedFlow
            .distinctUntilChanged()
            .collectLatest(
                CommunityActivityFlagHandler(this)::handleFlag
            )
    }
}
