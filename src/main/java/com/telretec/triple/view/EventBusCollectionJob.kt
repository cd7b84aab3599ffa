/*
 * Cancels the view model's jobs each time connectivity becomes available.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope

class EventBusCollectionJob(private val activity: TalveVexActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.connectivityEvent.isConnectedFlow
            .distinctUntilChanged()
            .collectLatest {
                // Because of distinctUntilChanged, a repeated true does not cancel again; only the
                // first true or a change from false to true does.
                if (it) {
                    activity.viewModel.cancelJobs()
                }
            }
    }
}
