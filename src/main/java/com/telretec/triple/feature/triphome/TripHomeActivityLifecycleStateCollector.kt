/*
 * Applies scrap add or remove events to every scrap inducement while the screen is resumed.
 * Otherwise it only raises the shared paused flag, which the resume state collector later reads to
 * reload counts.
 */
package com.telretec.triple.feature.triphome

import androidx.lifecycle.Lifecycle
import app.event3.ScrapEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TripHomeActivityLifecycleStateCollector(
    private val activity: TripHomeActivity,
    private val wasPaused: Ref.BooleanRef,
) : FlowCollector<ScrapEvent> {

    override suspend fun emit(value: ScrapEvent) {
        if (activity.lifecycleOwner.lifecycle.currentStateFlow.value == Lifecycle.State.RESUMED) {
            activity.scrapInducements.forEach {
                it.updateScrapCount(value.isAdd)
            }
        } else {
            // Defer the update until the screen is resumed again
            wasPaused.element = true
        }
    }
}
