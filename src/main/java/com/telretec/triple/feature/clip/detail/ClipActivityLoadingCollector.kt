package com.telretec.triple.feature.clip.detail

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingSource.LoadResult

/**
 * Turns any emitted LoadResult into showing the activity's loading indicator.
 */
internal class ClipActivityLoadingCollector(
    private val activity: ClipActivity
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // The value is ignored and the indicator is never hidden here.
        activity.setLoadingVisible(true)
    }
}
