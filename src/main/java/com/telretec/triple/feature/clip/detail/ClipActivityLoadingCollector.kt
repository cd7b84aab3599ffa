package com.telretec.triple.feature.clip.detail

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates

/**
 * Turns any emitted CombinedLoadStates into showing the activity's loading indicator.
 */
internal class ClipActivityLoadingCollector(
    private val activity: ClipActivity
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // The value is ignored and the indicator is never hidden here.
        activity.setLoadingVisible(true)
    }
}
