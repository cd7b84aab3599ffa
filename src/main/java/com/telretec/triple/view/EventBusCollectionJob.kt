package com.telretec.triple.view

import h70.l
import h70.s
import kotlinx.coroutines.CoroutineScope

class EventBusCollectionJob(private val activity: TalveVexActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.connectivityEvent.events()
            .s()
            .l {
                // Only a true event cancels the view model jobs; false ones do nothing.
                if (it) {
                    activity.viewModel.cancelJobs()
                }
            }
    }
}
