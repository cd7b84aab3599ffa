/*
 * Collects lifecycle states for as long as the calling coroutine runs. It shares the paused flag
 * with the resume state collector.
 */
package com.telretec.triple.feature.triphome

import kotlin.jvm.internal.Ref

class TripHomeActivityResumeCoroutine(
    private val activity: TripHomeActivity,
    private val wasPaused: Ref.BooleanRef,
) {

    suspend operator fun invoke() {
        activity.lifecycleOwner.lifecycle.currentStateFlow
            .collect(TripHomeActivityResumeStateCollector(wasPaused, activity))
    }
}
