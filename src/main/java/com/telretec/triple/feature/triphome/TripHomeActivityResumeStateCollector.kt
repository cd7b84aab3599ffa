/*
 * Reloads every scrap inducement's count on a lifecycle state change, but only if the shared
 * paused flag was raised.
 */
package com.telretec.triple.feature.triphome

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TripHomeActivityResumeStateCollector(
    private val wasPaused: Ref.BooleanRef,
    private val activity: TripHomeActivity,
) : FlowCollector<Lifecycle.State> {

    override suspend fun emit(value: Lifecycle.State) {
        // Reload counts for scrap events missed while not resumed
        if (wasPaused.element) {
            activity.scrapInducements.forEach {
                it.loadScrapCount()
            }
            // Clearing the flag limits the reload to once per pause. Without it, every later state
            // change would reload again.
            wasPaused.element = false
        }
    }
}
